/*
 * Loads paged title lists and publishes them through the titleListData LiveData. Each
 * getGeneralTitleList call checks the end flag and connectivity, turns the page number into a
 * start index, and asks the repository. On success the JSON reply becomes TitleVO items and a
 * BannerVO. The first successful reply creates the list data, and later replies append their items
 * to it. An error reply with result 404 stops further loading.
 */
package jp.drasavia.ui.title

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.drasavia.R
import jp.drasavia.data.BannerVO
import jp.drasavia.data.TitleVO
import jp.drasavia.manager.ProgressManager
import jp.drasavia.network.NetworkState
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.ToastUtil
import org.json.JSONObject

class GeneralTitleListViewModel(application: Application,
                                val repository: GeneralTitleListRepository) : AndroidViewModel(application)
{
    val titleListData = MutableLiveData<GeneralTitleListData>()
    /**
     * Page size, and also the multiplier that turns a page number into a start index.
     */
    val count = 20
    /**
     * Set when an error reply has result 404 and never reset here, so loading stays stopped for
     * the life of this instance.
     */
    var isEnd = false

    companion object {
        /**
         * Placeholder with an empty list, empty strings, isDefault true and no banner, for use
         * before any reply arrives.
         */
        fun getDefaultData(): GeneralTitleListData {
            return GeneralTitleListData(arrayListOf(),
                    BannerVO(),
                    "",
                    "",
                    "",
                    true,
                    false,
                    0)
        }
    }

    fun getGeneralTitleList(listid: String, type: String, kw: String, page: Int) {
        // Once the end is reached, calls send no request but still hide a progress indicator the
        // caller may have shown.
        if(isEnd)
        {
            ProgressManager.getIns().hideProgress()
            return
        }

        val state = NetworkState.getIns()
        if(!state.isNetworkConnected())
        {
            ToastUtil.show(R.string.network_connect_err_msg)
            ProgressManager.getIns().hideProgress()
            return
        }

        // start index on the server is 1-based
        val startedNo = count * page + 1
        // With count 20, page 0 gives start 1 and page 2 gives start 41.
        repository.getGeneralTitleList(listid, type, kw, startedNo, count, object: GeneralTitleListRemoteDataSource.RemoteCallBack{
            override fun onComplete(ret: String) {
                try {
                    val json = JSONObject(ret)
                    val data = JSONUtil.getJSONObject(json, "data")
                    val bgColor = JSONUtil.getString(data, "bgColor")
                    val listName = JSONUtil.getString(data, "listName")
                    val listContent = JSONUtil.getString(data, "listContent")
                    val titleList = JSONUtil.getJSONObject(data, "titleList")
                    // td is passed into every TitleVO and into the BannerVO built below.
                    val td = JSONUtil.getString(titleList, "td")
                    val totalCnt = JSONUtil.getInt(titleList, "tot")
                    val itemsArray = JSONUtil.getJSONArray(titleList, "its")

                    val array: ArrayList<TitleVO> = arrayListOf()
                    for (i in 0 until itemsArray.length())
                    {
                        val item: JSONObject = itemsArray.getJSONObject(i)
                        val list = TitleVO(item, td)
                        array.add(list)
                    }

                    val bannerJson = JSONUtil.getJSONObject(data, "banner")
                    val bannerVO = BannerVO(bannerJson, td)
                    // The banner counts as present only when its image URL is non-empty.
                    val isExistsBanner = !TextUtils.isEmpty(bannerVO.imageUrl)

                    // Only the first reply sets the colour, name, content, banner and total, with
                    // isDefault false; later pages parse these values but drop them.
                    if(null == titleListData.value) {
                        titleListData.postValue(GeneralTitleListData(array,
                                bannerVO,
                                bgColor,
                                listName,
                                listContent,
                                false,
                                isExistsBanner,
                                totalCnt))
                    }
                    else {
                        val oldData = titleListData.value
                        // Items are appended to the existing list and the same data object is
                        // posted again, so observers get the same reference with more items.
                        oldData?.titleList?.addAll(array)
                        titleListData.postValue(oldData)
                    }
                }
                catch (error: Exception) {
                    // A parsing failure hides the progress indicator; the success path does not
                    // hide it here.
                    ProgressManager.getIns().hideProgress()
                    error.printStackTrace()
                }
            }

            override fun onError(ret: String) {
                try {
                    ProgressManager.getIns().hideProgress()
                    val json = JSONObject(ret)
                    val result = JSONUtil.getInt(json, "result")
                    // A result of 404 marks the list as finished without a toast; any other result
                    // shows the message taken from the reply.
                    if (401 != result && 404 == result) {
                        isEnd = true
                        return
                    }
                    ToastUtil.showJsonMessage(ret)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })

    }
}
