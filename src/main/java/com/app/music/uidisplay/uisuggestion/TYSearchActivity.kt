/*
 * Drives the online search screen on top of the shared player activity. observeData sets up an
 * adaptive banner ad, the two lists for suggestions and results, and the search field. Typed text
 * is debounced into TYSearchViewModel.getSuggestions, while choosing a suggestion or pressing
 * retry calls search. The view model's LiveData is drawn by observer classes that are handed this
 * activity. The result list is covered by a skeleton until SearchStateObserver hides it through a
 * LoadCallback.
 */
package com.app.music.uidisplay.uisuggestion

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.util.clearText
import app.util.hideKeyboard
import app.util.toSongFromRemote
import app.util.toSong
import app.util.setOnClickAction
import app.util.textChangesFlow
import ui.binding.SearchActivityBinding
import brivatro.dialog.BrivaTroDialog
import app.ui.player.AdLoadListener
import app.ui.player.BasePlayerActivity
import app.ui.skeleton.LoadCallback
import app.search2.SearchEditorActionListener
import app.search2.SearchFocusListener
import app.search2.SearchProgressObserver
import app.search2.SearchResultObserver
import app.search2.SearchStateObserver
import app.search2.SongActionHandler
import app.search.ui.SearchResultAdapter
import app.search.ui.SuggestionAdapter
import com.app.music.uidisplay.TYBasePlayerViewModel
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nemxinh.music.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TYSearchActivity : BasePlayerActivity<SearchActivityBinding>() {

    private val viewModel: TYSearchViewModel by viewModel()
    val searchViewModel get() = viewModel
    /**
     * Lazy, so the skeleton screen built in observeData and rcvSearch get the same searchAdapter
     * instance.
     */
    val suggestionAdapter by lazy { SuggestionAdapter() }
    val searchAdapter by lazy { SearchResultAdapter() }

    override fun getViewModel(): TYBasePlayerViewModel = viewModel

    override fun getLayoutId() = R.layout.activity_search

    override fun getPlayerContainer() = getBinding().framePlayer

    override fun inflateBinding(inflater: LayoutInflater): SearchActivityBinding {
        return SearchActivityBinding.inflate(layoutInflater)
    }

    override fun onAdsToggled() {}

    override fun hasMiniPlayer() = true

    override fun hasBannerAd() = true

    override fun getAdContainer(): FrameLayout {
        return getBinding().frameAds
    }

    override fun getBackgroundView(): AppCompatImageView {
        return getBinding().ivBackground
    }

    override fun getOverlayView(): AppCompatImageView {
        return getBinding().ivBackgroundForeground
    }

    override fun observeData() {
        super.observeData()

        val binding = getBinding()

        val adContainer = binding.frameAds
        val onAdLoader = {}
        val onAdLoadFail = {
            onAdLoadFailed(binding.frameAds)
        }
        getAdView().adUnitId = "ca-app-pub-0000000000000000/0000000000"
        val adView = getAdView()
        // Adaptive banner width in dp; falls back to the default display width when the resources report none
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = resources.displayMetrics.widthPixels.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // The pixel width is turned into the dp width the adaptive size needs; for example, 1080
        // px at density 2.75 is 392.7, which truncates to 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        adView.setAdSizes(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth))
        val adRequest = AdManagerAdRequest.Builder().build()
        // The listener is attached before loadAd so this request's callbacks reach it; on failure,
        // onAdLoadFailed gets frameAds.
        getAdView().adListener = AdLoadListener(adContainer, this, onAdLoader, onAdLoadFail)
        getAdView().loadAd(adRequest)

        binding.ivBack.setOnClickAction {
            finish()
        }
        binding.ivClear.setOnClickAction {
            binding.edtSearch.clearText()
        }
        // Shown at once, so the result list shows placeholder rows from the start until the state
        // observer calls hide through loadCallback.
        val skeletonCallback = RecyclerViewSkeletonScreen.Builder(binding.rcvSearch)
            .adapter(searchAdapter)
            .load(R.layout.item_skeleton_search)
            .show()
        // The keyboard is forced open only if the field really took focus.
        if (binding.edtSearch.requestFocus()) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.edtSearch, InputMethodManager.SHOW_FORCED)
        }
        binding.rcvSearch.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcvSearch.adapter = searchAdapter
        binding.rcvSuggestion.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcvSuggestion.adapter = suggestionAdapter
        // This path only fills the field and moves the cursor to the end, so the user can keep
        // editing; no search is started.
        suggestionAdapter.suggestionClickListener = { _, item ->
            binding.edtSearch.setText(item.text)
            binding.edtSearch.text?.let { binding.edtSearch.setSelection(it.length) }
        }
        // This path fills the field, hides the keyboard through both the activity and the field,
        // and searches straight away.
        suggestionAdapter.onItemClick = { _, item ->
            binding.edtSearch.setText(item.text)
            hideKeyboard()
            binding.edtSearch.hideKeyboard()
            viewModel.search(item.text)
        }
        binding.edtSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.edtSearch.setOnFocusChangeListener(SearchFocusListener(this))
        binding.edtSearch.setOnBackPress {
            binding.edtSearch.hideKeyboard()
        }
        // With the 200 ms debounce, typing "abc" quickly sends one request, for "abc", 200 ms
        // after the last key. The focus check skips text changes made while the field isn't
        // focused. The flow is tied to lifecycleScope, so it stops when the activity is destroyed.
        binding.edtSearch.textChangesFlow().debounce(200).onEach { query ->
            if (binding.edtSearch.isFocused) {
                viewModel.getSuggestions(query.toString())
            }
        }.launchIn(lifecycleScope)
        viewModel.suggestions.observe(this, SearchResultObserver(this))
        binding.tvRetry.setOnClickAction {
            // Retry runs the search again with whatever is now in the field.
            viewModel.search(binding.edtSearch.text.toString())
        }

        // Wraps the skeleton screen in the LoadCallback interface that SearchStateObserver
        // expects.
        val loadCallback = object : LoadCallback {
            override fun show() = skeletonCallback.show()
            override fun hide() = skeletonCallback.hide()
        }
        viewModel.searchResultData.observe(this, SearchStateObserver(this, loadCallback))

        // Tapping a result row turns it into a Song and adds it to the play queue.
        searchAdapter.onItemClick = { _, item ->
            addSongToQueue(item.toSong())
        }
        // A child click opens the song options dialog, tagged "FROM_SEARCH_ONLINE", and hands
        // SongActionHandler both this activity and the dialog.
        searchAdapter.onChildClick = { _, _, item ->
            val dialog = BrivaTroDialog.factory.newInstance(item.toSongFromRemote(), "FROM_SEARCH_ONLINE").apply {
                this.listener = SongActionHandler(this@TYSearchActivity, this)
            }
            dialog.show(supportFragmentManager, "Option")
        }

        // searchResults is observed apart from searchResultData; each goes to its own observer.
        viewModel.searchResults.observe(this, SearchProgressObserver(this))
    }
}
