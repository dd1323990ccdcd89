/*
 * Hosts a single Fragment inside an activity, which subclasses supply through createFragment,
 * containerId and fragmentTag.
 */
package com.velleria.czl.aiui.activity

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * describe: 一个Activity单一容纳一个Fragment的父类
 *
 */
abstract class BaseFragmentActivity<T : ViewBinding> : BaseVBActivity<T>() {
    protected var mFragment: Fragment? = null

    override fun initView() {
        val tag: String = fragmentTag
        // Looking up the tag first reuses a fragment the manager already holds, such as one
        // restored after recreation, so no duplicate is added.
        mFragment = supportFragmentManager.findFragmentByTag(tag)
        if (mFragment == null) {
            val fragment: Fragment = createFragment()
            mFragment = fragment
            supportFragmentManager.beginTransaction()
                .add(containerId, fragment, tag).commitAllowingStateLoss()
        }
    }

    abstract fun createFragment(): Fragment

    abstract val containerId: Int

    abstract val fragmentTag:String
}
