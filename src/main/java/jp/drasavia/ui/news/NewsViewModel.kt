/*
 * Loads the event page list, marks items already seen, and publishes the result through LiveData.
 * start wraps the callback-based repository request in an RxJava Single. It parses the returned
 * string into an EventPageListVO on the computation scheduler and checks NewItemDAO for each item
 * that shows the new icon. It then posts the result to mEventPageListVO from the main thread.
 * Failures are only printed.
 */
package jp.drasavia.ui.news

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import jp.drasavia.data.EventPageListVO
import jp.drasavia.orm.dao.NewItemDAO

class NewsViewModel
    (application: Application
     , val repository: NewsRepository
) : AndroidViewModel(application) {

    // Holds the latest parsed list and stays unchanged when the request or the parsing fails.
    val mEventPageListVO = MutableLiveData<EventPageListVO?>()

    fun start() {
        requestNews()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation()).map(object : Function<String, EventPageListVO> {
                    @Throws(Exception::class)
                    override fun apply(it: String): EventPageListVO {
                        val vo = EventPageListVO(it)
                        val size = vo.totalCount
                        for (i in 0 until size) {
                            // Assumes each index below totalCount yields an item; a null item
                            // throws, and the error consumer receives it.
                            val eventPageVO = vo.getEventPageVO(i)!!
                            // Hide the new icon for items that were already seen
                            if (eventPageVO.visibleNewIcon) {
                                // A count above zero means this image path was recorded before, so
                                // the new icon is cleared.
                                if(NewItemDAO.getIns(getApplication<Application>()).checkItem(eventPageVO.pathEventPageImage) > 0){
                                    eventPageVO.visibleNewIcon = false
                                }
                            }
                        }
                        return vo
                    }

                }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        object : Consumer<EventPageListVO?> {
                            override fun accept(vo: EventPageListVO?) {
                                // postValue is used although this already runs on the main thread;
                                // observers still get the value on the main thread.
                                mEventPageListVO.postValue(vo)
                            }

                        }
                        , Consumer<Throwable> { e -> e.printStackTrace() })
    }

    // Each subscription issues a new request, and the Single emits at most once: either ret as
    // success or ret wrapped in an Exception.
    private fun requestNews(): Single<String> = Single.create(SingleOnSubscribe<String> {
        repository.getEventPageList(object : NewsRemoteDataSource.RemoteCallBack {
            override fun onComplete(ret: String) {
                it.onSuccess(ret)
            }

            override fun onError(ret: String) {
                it.onError(Exception(ret))
            }
        })
    })
}
