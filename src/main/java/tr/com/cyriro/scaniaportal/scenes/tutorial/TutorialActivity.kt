/*
 * Opens a tutorial screen chosen by an int page code. newIntent stores the code as an extra, and
 * onCreate reads it back and places the matching fragment into R.id.container.
 */
package tr.com.cyriro.scaniaportal.scenes.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IntDef
import tr.com.cyriro.scaniaportal.R
import tr.com.cyriro.scaniaportal.scenes.BaseActivity

class TutorialActivity : BaseActivity() {

    companion object {
        private const val BUNDLE_KEY_TUTORIAL_PAGE = "key_tutorial_page"

        @JvmStatic
        fun newIntent(context: Context, tutorialPage: Int) = Intent(context, TutorialActivity::class.java).apply {
            this.putExtra(BUNDLE_KEY_TUTORIAL_PAGE, tutorialPage)
        }

        const val HOME = 0
        const val MY_VEHICLES = 1

        /**
         * Lint checks ints against HOME and MY_VEHICLES wherever TutorialPages is applied; SOURCE
         * retention drops the annotation after compilation.
         */
        @IntDef(HOME, MY_VEHICLES)
        @Retention(AnnotationRetention.SOURCE)
        annotation class TutorialPages
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        // A missing extra defaults to 0 (HOME), and any code other than 0 or 1 falls to else, so
        // unknown codes also show the home tutorial.
        when (intent.getIntExtra(BUNDLE_KEY_TUTORIAL_PAGE, 0)) {
            HOME -> {
                replaceMenuFragment(R.id.container, HomeTutorialFragment.newInstance(), null)
            }
            MY_VEHICLES -> {
                replaceMenuFragment(R.id.container, MyVehiclesTutorialFragment.newInstance(), null)
            }
            else -> {
                replaceMenuFragment(R.id.container, HomeTutorialFragment.newInstance(), null)
            }
        }
    }
}
