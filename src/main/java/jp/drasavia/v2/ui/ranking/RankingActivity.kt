/*
 * Shows a tabbed ranking screen for one service, named in the intent. A RankingViewModel built
 * from the shared RankingRepository is bound to a data-bound layout. onCreate resolves the
 * service, creates the view model, and colors the tab strip and toolbar from the view model's
 * resource ids. It then picks a pager adapter for that service. onCreateOptionsMenu adds a search
 * item, which onOptionsItemSelected routes to the view model. subscribeUi watches the menu list
 * and moves the pager to the tab whose name matches the title extra.
 */
package jp.drasavia.v2.ui.ranking

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import jp.drasavia.R
import jp.drasavia.core.DrasaviaState
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.databinding.ActivityRankingBinding
import jp.drasavia.ui.adaptor.MenuAdpater
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.novel.ranking.NovelRankingPagerAdapter
import jp.drasavia.v2.constant.Numbers
import jp.drasavia.v2.constant.ServiceEnum
import jp.drasavia.v2.data.ranking.RankingRepository
import jp.drasavia.v2.viewmodel.ranking.RankingViewModel
import jp.drasavia.v2.viewmodel.ranking.RankingViewModelFactory

class RankingActivity: BaseActivity() {

    companion object {
        const val PARAM_KEY_MENU_TITLE = "param_key_menu_title"
    }

    private lateinit var mMenuItemSearch: MenuItem
    private lateinit var mViewModel: RankingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The service is read first because both the view model factory and the adapter choice
        // depend on it.
        val service = getService()

        // The repository singleton keeps the context it is given, so it receives the application
        // rather than this activity.
        mViewModel = ViewModelProviders.of(this,
            RankingViewModelFactory(this.application,
                RankingRepository.getInstance(this.application),
                service))[RankingViewModel::class.java]

        val binding: ActivityRankingBinding = DataBindingUtil.setContentView(this, R.layout.activity_ranking)
        binding.viewModel = mViewModel
        binding.rankingTab.setupWithViewPager(binding.rankingViewpager)
        binding.rankingTab.setSelectedTabIndicatorColor(getResColor(mViewModel.primaryColorId))
        binding.rankingTab.setTabTextColors(getResColor(R.color.g_30), getResColor(mViewModel.primaryColorId))
        binding.rankingTab.setBackgroundResource(mViewModel.backgroundColorId)
        binding.rankingToolbar.setTitle(mViewModel.toolbarTitleId)
        binding.rankingToolbar.setBackgroundResource(mViewModel.backgroundColorId)

        when(service) {
            ServiceEnum.NOVEL ->
                binding.rankingViewpager.adapter = NovelRankingPagerAdapter(this, supportFragmentManager)
            else ->
                binding.rankingViewpager.adapter = MenuAdpater(supportFragmentManager)
        }
        // Lets LiveData expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        setSupportActionBar(binding.rankingToolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_ab_back_gray)
        }

        subscribeUi(binding)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try{
            // mMenuItemSearch is lateinit. If it is read before onCreateOptionsMenu has run, the
            // read throws, and the catch falls through to the default handling.
            if (item == mMenuItemSearch) {
                mViewModel.onSearchButtonClick()
                return true
            }
        }catch(e: Exception){}
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenuItemSearch = menu.add(R.string.pages_search).apply {
            setIcon(R.drawable.search)

            if (DrasaviaState.isLowSDK) {
                // The same flag value is passed on both paths. The compat call is used only when
                // isLowSDK is set.
                MenuItemCompat.setShowAsAction(this, 2)
            } else if (!DrasaviaState.isLowSDK) {
                setShowAsAction(2)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    private fun getService() : ServiceEnum {
        val str = intent.getStringExtra("service")
        // valueOf needs an exact enum name such as NOVEL and throws for any other string. The
        // enum's code is not used here.
        return ServiceEnum.valueOf(str);
    }

    private fun subscribeUi(binding: ActivityRankingBinding) {
        mViewModel.menuList.observe(this, object : Observer<List<MenuVo>?> {
            override fun onChanged(list: List<MenuVo>?) {
                list?.forEachIndexed { index, menu ->
                    if (menu.dispName == intent.getStringExtra(PARAM_KEY_MENU_TITLE)) {
                        // The delay is THOUSAND milliseconds. For example, a match at index 2
                        // selects the third tab about one second after the list arrives.
                        binding.rankingViewpager.postDelayed({binding.rankingViewpager.currentItem = index}, Numbers.THOUSAND.toLong())
                    }
                }
            }
        })
    }
}
