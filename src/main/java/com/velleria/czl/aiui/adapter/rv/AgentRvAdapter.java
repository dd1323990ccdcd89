/*
 * Lists agents, binding each AgentInfoBean's name and introduction into a row built from the agent
 * layout.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.AgentInfoBean;

import java.util.List;

public class AgentRvAdapter extends AppAdapter<AgentInfoBean> {
    /**
     * Set in the constructor before any holder exists, because each holder passes it to its base
     * constructor when it is created.
     */
    private int mResLayoutId = -1;

    public AgentRvAdapter(Context context) {
        super(context);

        mResLayoutId = R.layout.adapter_agent_rv;
    }

    @Override
    public AppAdapter<AgentInfoBean>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreateViewHolder();
    }

    @Override
    public void setData(List<AgentInfoBean> data) {
        super.setData(data);
    }

    private final class CreateViewHolder extends ViewHolder {
        TextView mNameTv, mIntroduceTv;
        ImageView mFunctionIv;

        private CreateViewHolder() {
            super(mResLayoutId);
            mNameTv = findViewById(R.id.m_name_tv);
            mIntroduceTv = findViewById(R.id.m_introduce_tv);
            mFunctionIv = findViewById(R.id.m_function_iv);
        }

        @Override
        public void onBindView(int position) {
            AgentInfoBean item = getItem(position);
            mNameTv.setText(item.getName());
            mIntroduceTv.setText(item.getIntroduce());
        }
    }
}
