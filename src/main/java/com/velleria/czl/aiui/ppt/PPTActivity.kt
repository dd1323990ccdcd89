/*
 * Opens a screen whose only content is a HomePPTFragment, which the base activity places in the
 * content_fl container under its tag.
 */
package com.velleria.czl.aiui.ppt

import androidx.fragment.app.Fragment
import com.velleria.czl.R
import com.velleria.czl.aiui.activity.BaseFragmentActivity
import com.velleria.czl.databinding.ActivityPptBinding

class PPTActivity : BaseFragmentActivity<ActivityPptBinding>() {

   override fun createFragment(): Fragment = HomePPTFragment()

   override val containerId: Int = R.id.content_fl
   override val fragmentTag: String = "HomePPTFragment"
}
