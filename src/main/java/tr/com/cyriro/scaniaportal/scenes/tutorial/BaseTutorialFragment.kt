/*
 * Runs a paged tutorial whose pages come from the subclass's item list, with the pager and
 * indicator sized to that list. Every page change, including the direct call for page 0 at
 * creation, moves the indicator and fills the header and description texts from the matching item.
 * It then passes the item to the subclass hook for page-specific view changes. The skip button
 * finishes the host activity with an OK result.
 */
package tr.com.cyriro.scaniaportal.scenes.tutorial

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import tr.com.cyriro.lib.common.ActivateClickedViewRunnable
import tr.com.cyriro.scaniaportal.R
import tr.com.cyriro.scaniaportal.databinding.FragmentTutorialBinding
import tr.com.cyriro.scaniaportal.scenes.BaseFragment

abstract class BaseTutorialFragment : BaseFragment(), ViewPager.OnPageChangeListener,
    View.OnClickListener {

    protected lateinit var binding: FragmentTutorialBinding
    private lateinit var tutorialPagerAdapter: TutorialPagerAdapter
    /**
     * Built from the subclass list on first read in onCreateView and reused afterwards, so
     * positions always index the same list.
     */
    private val _pageItems by lazy { getPageItems() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false)
        val itemCount = _pageItems.size
        binding.indicator.init(itemCount)
        tutorialPagerAdapter = TutorialPagerAdapter(context, itemCount)
        binding.pagerTutorial.adapter = tutorialPagerAdapter
        binding.pagerTutorial.addOnPageChangeListener(this)
        // Runs the selection path for page 0 directly, so the texts, indicator and subclass views
        // match the first page before any swipe; binding must already be set.
        onPageSelected(0)
        binding.skipTutorial.setOnClickListener(this)
        return binding.root
    }

    override fun getToolbarTitle(): String = ""

    abstract fun getPageItems(): List<PageType>

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        binding.pagerTutorial.setCurrentItem(position, true)
        binding.indicator.setSelected(position)
        val pageItem = _pageItems[position]
        // A zero resource id marks a page without a top header, as every HomePage passes, so the
        // top header text is not set for it.
        if (pageItem.topHeader != 0) {
            binding.topHeader.setText(pageItem.topHeader)
        }
        binding.header.setText(pageItem.header)
        binding.description.setText(pageItem.description)
        whenPageSelected(pageItem)
    }

    abstract fun whenPageSelected(pageType: PageType)

    override fun onClick(v: View?) {
        ActivateClickedViewRunnable(v)
        v?.let {
            when (it.id){
                R.id.skip_tutorial -> {
                    activity?.apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } ?: Unit
                }
            }
        }
    }

    companion object{
        const val LEFT = 0
        const val STRAIGHT = 1
        const val RIGHT = 2

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(LEFT, STRAIGHT, RIGHT)
        annotation class ArrowDirection
    }
}
