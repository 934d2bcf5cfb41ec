/*
 * Shows a paged list of pets from the remote API, filtered by the pet type picked with two radio
 * tabs. initViews sets up the ad views, the adapter, pull-to-refresh and the tab listener.
 * loadData, refresh, load-more and tab changes all go through queryPetList, which needs an app key
 * in SpUtils and asks KeyInfro for one when none is stored. Each query runs in a main-thread
 * coroutine and then either replaces the shared pets list or appends to it and removes duplicates,
 * before passing it to the adapter. A full load reads the current page and then chains one more
 * query for the next page.
 */
package com.mivalio.app.main.pet

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cs.wallpapers.yqsjbz.R
import com.prisanex.app.main.base.BaseFragment
import com.ny.key.KeyInfro
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.remote.data.model.PetData
import app.util2.NetworkUtils
import app.util2.SpUtils
import app.util2.ToastUtils
import app.di.network.api.ApiModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util2.BannerLoader
import app.util2.loadNativeAd

class PetListFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private val pageSize: Int = 10
    private var page: Int = 1
    /**
     * Sent as the type filter: 1 for the first tab, 0 for the second.
     */
    private var petType: Int = 1
    private var adapter: PetListAdapter? = null
    /**
     * queryPetList reassigns this list rather than only changing it, and gives each new list to
     * the adapter through setNewData.
     */
    private var pets: MutableList<PetData> = mutableListOf()
    /**
     * Holds only the most recently launched request, so onDestroy cancels that one; a chained
     * follow-up query overwrites it.
     */
    private var job: Job? = null

    override fun getLayoutId(): Int {
        return R.layout.pet_fragment_list
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    override fun initViews() {
        BannerLoader.load(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.btrtbnh_tsovo))
        loadNativeAd(requireActivity(), requireView().findViewById<FrameLayout>(R.id.cgumvp_jtguzmq_bluqc))
        adapter = PetListAdapter()
        requireView().findViewById<RecyclerView>(R.id.uage_kwzm_rikcql)?.adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.yhqvaiu_cmqychg).setEnableRefresh(true)
        // Load-more starts disabled; queryPetList turns it on once the reported total shows that
        // more pages exist.
        requireView().findViewById<SmartRefreshLayout>(R.id.yhqvaiu_cmqychg).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.yhqvaiu_cmqychg).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.yhqvaiu_cmqychg).setOnLoadMoreListener(this)
        requireView().findViewById<RadioGroup>(R.id.ccuqyrp_eyogkw).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.czof_iesrtv_qigr -> {
                    updateTabStyle(1)
                    // Switching tabs restarts paging from page 1 with the new type.
                    page = 1
                    petType = 1
                    queryPetList(true)
                }
                R.id.wzcsuu_rodrkh -> {
                    page = 1
                    petType = 0
                    queryPetList(true)
                    updateTabStyle(2)
                }
            }

        }
        // The non-null assertion holds because the adapter is created earlier in this method.
        adapter!!.setOnItemClickListener { quickAdapter, view, position -> onItemClick(quickAdapter, view, position) }
    }

    override fun loadData() {
        queryPetList(true)
    }

    /**
     * With fullLoad true, a response for page 1 replaces the list and the next page is then
     * fetched; any other response is appended to the list and names are deduplicated.
     */
    private fun queryPetList(fullLoad: Boolean) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast("当前网络错误，请检查网络")
        }
        // When no key is stored, no request is made; requestAppKey asks for one, and a later query
        // can use it once KeyCallback has saved it.
        val appkey = SpUtils.getString("appkey")
        if (appkey.isNullOrEmpty()){
            requestAppKey()
            return
        }
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                val api = ApiModule(2).service
                val key = SpUtils.getString("appkey")
           val response=api.fetchPets(key,petType,page,pageSize)
                // A response with status 0 and a result is the only case that changes the list or
                // the load-more state.
                if(response.status==0 && response.result!=null){
                    // The list is replaced only when the server reports page 1 for a full load;
                    // every other response is appended to the current list.
                    if(response.result!!.page==1 && fullLoad){
                        pets.clear()
                        pets= response.result!!.list as MutableList<PetData>
                        adapter!!.setNewData(pets)
                    }else{
                        pets.addAll(response.result!!.list as MutableList<PetData>)
                       // keep only the first entry for each pet name
                       val set= HashSet<String>()
                      val  listAfterRemoveDup=ArrayList<PetData>()
                        // Example: existing [Rex, Tom] plus a new page [Tom, Max] gives [Rex, Tom,
                        // Max], keeping the earlier Tom.
                        for (s in pets){
                          if (set.add(s.name)){
                              listAfterRemoveDup.add(s)
                          }
                        }
                        pets=listAfterRemoveDup
                        adapter!!.setNewData(pets)
                    }
                    // Example with pageSize 10: page 2 and total 15 gives 20 > 15, so load-more is
                    // disabled; a total of 25, or exactly 20, keeps it enabled.
                    if(page*pageSize>response.result!!.total){
                      requireView().findViewById<SmartRefreshLayout>(R.id.yhqvaiu_cmqychg).setEnableLoadMore(false)
                    }else{
                        requireView().findViewById<SmartRefreshLayout>(R.id.yhqvaiu_cmqychg).setEnableLoadMore(true)
                    }
                    // after a full load, fetch the following page once more
                    if(fullLoad){
                        // A full load therefore shows page 1 followed by the deduplicated page 2,
                        // and leaves page at 2.
                        page++
                        queryPetList(false)
                    }
                }

            }catch (e:Exception){}
        }
    }

    /**
     * selectedTab 1 styles the first radio button as selected, and 2 styles the second.
     */
    private fun updateTabStyle(selectedTab: Int) {
        requireView().findViewById<RadioButton>(R.id.czof_iesrtv_qigr).setTextAppearance(
            if (selectedTab == 1) R.style.PetTabSelected else R.style.PetTabNormal
        )
        requireView().findViewById<RadioButton>(R.id.wzcsuu_rodrkh).setTextAppearance(
            if (selectedTab == 2) R.style.PetTabSelected else R.style.PetTabNormal
        )
        // Set after setTextAppearance, so both tabs end with the pet_tab_text color while the
        // style still decides everything else.
        requireView().findViewById<RadioButton>(R.id.czof_iesrtv_qigr).setTextColor(resources.getColor(R.color.pet_tab_text))
        requireView().findViewById<RadioButton>(R.id.wzcsuu_rodrkh).setTextColor(resources.getColor(R.color.pet_tab_text))
    }

    /**
     * The KeyCallback passed here stores the returned key under "appkey", which is where
     * queryPetList reads it.
     */
    private fun requestAppKey(){
           KeyInfro.getAcccount("yqsjbz", false, "YOUR_ACCOUNT_ID", KeyCallback())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.page=1
        queryPetList( true)
        // Ends the refresh animation at once, while the request launched above may still be
        // running.
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        queryPetList(true)
        refreshLayout.finishLoadMore()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Guards against a click position beyond the adapter's current data, which can shrink when
        // setNewData is called.
        if (position < this.adapter!!.data.size) {
            startActivity(Intent(requireActivity(), PetDetailActivity::class.java).putExtra("petName", this.adapter!!.data[position].name))
        }
    }

}
