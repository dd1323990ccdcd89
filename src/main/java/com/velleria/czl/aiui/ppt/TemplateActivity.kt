/*
 * Hosts a TemplateFragment in the content_fl container under the "TemplateFragment" tag, using the
 * same layout binding as the PPT screen.
 */
package com.velleria.czl.aiui.ppt

import androidx.fragment.app.Fragment
import com.velleria.czl.R
import com.velleria.czl.aiui.activity.BaseFragmentActivity
import com.velleria.czl.databinding.ActivityPptBinding

class TemplateActivity : BaseFragmentActivity<ActivityPptBinding>() {

    override fun createFragment(): Fragment = TemplateFragment()

    override val containerId: Int = R.id.content_fl
    override val fragmentTag: String = "TemplateFragment"
}
