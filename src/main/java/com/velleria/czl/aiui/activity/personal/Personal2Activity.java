/*
 * Builds the detail page for one category of collected personal information. initView reads the
 * integer "type" extra, which is 0 when absent. intData then fills the header text, the infos
 * label array and the items list for that category, and both are handed to a PersonalAdapter shown
 * in the ListView. Types 0 to 3 match the values PersonalActivity sends from its three lists. The
 * counts are read from SPUtils for type 0, fixed at zero for type 1, and taken from the size of
 * the PersonalUtils list for each entry's key in types 2 and 3.
 */
package com.velleria.czl.aiui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.PersonalAdapter;
import com.velleria.czl.network.bean.PersonalInfo;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Personal2Activity extends BaseActivity {


    private TextView mTitleTv;
    private ListView mPersonalLv;

    PersonalAdapter personalAdapter;

    /**
     * Filled once by intData; each entry holds a purpose, a scene, a count text and a look tag, in
     * the same order as the labels in infos.
     */
    List<PersonalInfo> items = new ArrayList<>();

    /**
     * Row labels, one for each entry in items; stays null when type is outside 0 to 3.
     */
    String[] infos;

    /**
     * Category chosen by the caller: 0 basic user info, 1 usage records, 2 device content reading,
     * 3 device properties.
     */
    int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_personal2;
    }

    @Override
    protected void initView() {
        // bindView comes first because intData writes mNameTv and the adapter is attached to
        // mPersonalLv.
        bindView();
        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("个人信息收集清单");


        type = getIntent().getIntExtra("type", 0);

        // Must run before the adapter is built, since setInfos and setItems receive infos and
        // items as they stand at this point.
        intData();

        personalAdapter = new PersonalAdapter(this);
        personalAdapter.setInfos(infos);
        // Mode 2 is passed here, while PersonalActivity passes 1 for its category lists.
        personalAdapter.setType(2);
        personalAdapter.setItems(items);

        mPersonalLv.setAdapter(personalAdapter);


    }


    /**
     * Each branch sets the header, the labels and one PersonalInfo per label. A type outside 0 to
     * 3 matches no branch, so the header keeps its layout text, infos stays null and items stays
     * empty.
     */
    private void intData() {
        //第一类：要收集的参数
        if (type == 0) {

            mNameTv.setText("用户基本信息");

            infos = new String[]{"手机号", "第三方登录账号"};

            // 0 is passed as the default, and the result is cast to int; a stored count of 3 shows
            // as "收集情况：3次".
            int phone = (int) SPUtils.get(PersonalUtils.userinfo_phone, 0);
            PersonalInfo personalInfo1 = new PersonalInfo();
            personalInfo1.objective = "使用目的：注册创建或绑定账号,完善网络身份标识";
            personalInfo1.scene = "使用场景：创建账号,客服服务";
            personalInfo1.collectNum = "收集情况：" + phone + "次";
            personalInfo1.look = "userinfo_phone";
            // Entries of type 0 and type 1 set only a look tag; only types 2 and 3 also fill key.
            items.add(personalInfo1);

            int third = (int) SPUtils.get(PersonalUtils.userinfo_third, 0);
            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = "使用目的：利用第三方账号信息注册创建账号,完善网络身份标识";
            personalInfo2.scene = "使用场景：第三方账号注册/登录";
            personalInfo2.collectNum = "收集情况：" + third + "次";
            personalInfo2.look = "userinfo_third";
            items.add(personalInfo2);

        } else if (type == 1) {
            mNameTv.setText("使用记录");

            infos = new String[]{"写作作品", "订单信息"};

            PersonalInfo personalInfo1 = new PersonalInfo();
            personalInfo1.objective = "使用目的：文字合成服务，售后服务";
            personalInfo1.scene = "使用场景：制作作品时收集使用的参数信息、文本内容以进行准确的智能写作合成；若用户制作有问题，可根据制作信息联系客服对接优化。";
            // Usage-record counts are fixed text showing zero and are not read from storage.
            personalInfo1.collectNum = "收集情况：0次";
            personalInfo1.look = "peiyin";
            items.add(personalInfo1);

            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = "使用目的：每次提交支付时生成订单供用户查看；若订单有疑问可根据订单信息联系客服咨询确认。";
            personalInfo2.scene = "使用场景：历史订单保存和展示，售后服务";
            personalInfo2.collectNum = "收集情况：0次";
            personalInfo2.look = "consume";
            items.add(personalInfo2);


        } else if (type == 2) {
            mNameTv.setText("设备内容读取");

            infos = new String[]{"设备剪切板内容读取"};

            PersonalInfo personalInfo1 = new PersonalInfo();
            personalInfo1.objective = "使用目的：创作文案时对文案进行粘贴";
            personalInfo1.scene = "使用场景：对创作文案进行复制";
            // The count is the size of the list stored under PersonalUtils.clipboard, so three
            // recorded reads give "收集情况：3次". key holds the same constant that the count was read
            // from.
            personalInfo1.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.clipboard).size() + "次";
            personalInfo1.look = "history";
            personalInfo1.key = PersonalUtils.clipboard;
            items.add(personalInfo1);


        } else if (type == 3) {
            mNameTv.setText("设备属性信息");

            // Ten labels, matched in order by the ten entries below: model, systemVersion, SN,
            // OAID, AndroidID, packageInfo, screen, ip, wifiStatus for the carrier label, and
            // systemLog. A new label needs a matching entry at the same position.
            infos = new String[]{
                    "硬件型号(Model)", "操作系统版本",
                    "SN", "OAID", "AndroidID",
                    "App安装信息", "分辨率", "登录IP信息",
                    "运营商","系统日志"
            };

            PersonalInfo personalInfo1 = new PersonalInfo();
            personalInfo1.objective = "使用目的：适配不同机型，提高软件兼容性，保障功能稳定。";
            personalInfo1.scene = "使用场景：APP稳定运行";
            personalInfo1.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.model).size() + "次";
            personalInfo1.look = "history";
            personalInfo1.key = PersonalUtils.model;
            items.add(personalInfo1);

            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = "使用目的：适配不同机型，提高软件兼容性，保障功能稳定。";
            personalInfo2.scene = "使用场景：APP稳定运行";
            personalInfo2.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.systemVersion).size() + "次";
            personalInfo2.look = "history";
            personalInfo2.key= PersonalUtils.systemVersion;
            items.add(personalInfo2);

            PersonalInfo personalInfo3 = new PersonalInfo();
            personalInfo3.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            personalInfo3.scene = "使用场景：APP安全运行";
            personalInfo3.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.SN).size() + "次";
            personalInfo3.look = "history";
            personalInfo3.key= PersonalUtils.SN;
            items.add(personalInfo3);

            PersonalInfo personalInfo4 = new PersonalInfo();
            personalInfo4.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            personalInfo4.scene = "使用场景：APP安全运行";
            personalInfo4.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.OAID).size() + "次";
            personalInfo4.look = "history";
            personalInfo4.key= PersonalUtils.OAID;
            items.add(personalInfo4);

            PersonalInfo personalInfo5 = new PersonalInfo();
            personalInfo5.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            personalInfo5.scene = "使用场景：APP安全运行";
            personalInfo5.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.AndroidID).size() + "次";
            personalInfo5.look = "history";
            personalInfo5.key= PersonalUtils.AndroidID;
            items.add(personalInfo5);

            PersonalInfo personalInfo6 = new PersonalInfo();
            personalInfo6.objective = "使用目的：第三方应用安装信息判断。";
            personalInfo6.scene = "使用场景：联系客服、导出作品时";
            personalInfo6.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.packageInfo).size() + "次";
            personalInfo6.look = "history";
            personalInfo6.key= PersonalUtils.packageInfo;
            items.add(personalInfo6);

            PersonalInfo personalInfo7 = new PersonalInfo();
            personalInfo7.objective = "使用目的：界面布局适配，提升视觉体验。";
            personalInfo7.scene = "使用场景：APP稳定运行";
            personalInfo7.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.screen).size() + "次";
            personalInfo7.look = "history";
            personalInfo7.key= PersonalUtils.screen;
            items.add(personalInfo7);

            PersonalInfo personalInfo8 = new PersonalInfo();
            personalInfo8.objective = "使用目的：判断账号状态，进行安全校验，数据分析。";
            personalInfo8.scene = "使用场景：APP安全运行";
            personalInfo8.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.ip).size() + "次";
            personalInfo8.look = "history";
            personalInfo8.key= PersonalUtils.ip;
            items.add(personalInfo8);

            PersonalInfo personalInfo9 = new PersonalInfo();
            personalInfo9.objective = "使用目的：判断网络状态，统计运营商分布以做产品适配，提升用户体验。";
            personalInfo9.scene = "使用场景：APP稳定运行";
            // The carrier label is paired with the wifiStatus list, so its count is that list's
            // size.
            personalInfo9.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.wifiStatus).size() + "次";
            personalInfo9.look = "history";
            personalInfo9.key= PersonalUtils.wifiStatus;
            items.add(personalInfo9);

            PersonalInfo personalInfo10 = new PersonalInfo();
            personalInfo10.objective = "使用目的：分析应用运行情况，提升服务稳定性。";
            personalInfo10.scene = "使用场景：应用崩溃时";
            personalInfo10.collectNum = "收集情况：" + PersonalUtils.getInstance().getPrivateList(PersonalUtils.systemLog).size() + "次";
            personalInfo10.look = "history";
            personalInfo10.key= PersonalUtils.systemLog;
            items.add(personalInfo10);


        }
    }


    private void onViewClicked(View view) {
        // bindView attaches this handler only to the back button, so other ids fall through.
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    private LinearLayout mRootLl;
    private View mMBackIv;

    private TextView mNameTv;

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mPersonalLv = (ListView) findViewById(R.id.m_personal_lv);
        mNameTv = (TextView) findViewById(R.id.m_name_tv);
        mMBackIv = findViewById(R.id.m_back_iv);


        mMBackIv.setOnClickListener(view -> onViewClicked(view));

    }
}
