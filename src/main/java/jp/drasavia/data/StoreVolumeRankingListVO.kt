/*
 * Parses a volume ranking response into RankingVolumeVO entries, sorted by rk1 and then by title
 * number, both descending. The init block reads result and, only when it is 200, walks
 * data.articleList, building one entry from each element's short JSON keys. An exception that
 * escapes the loop is printed and skips sortList, so list keeps whatever was added before it.
 * RankingVolumeVO and Genre are Parcelable, and each Parcel constructor reads fields in the same
 * order its writeToParcel writes them.
 */
package jp.drasavia.data

import android.os.Parcel
import android.os.Parcelable

import jp.drasavia.utils.JSONUtil

import org.json.JSONObject

/**
 * 巻ランキングの解析
 */
class StoreVolumeRankingListVO (val jsonStr: String) {
    /**
     * Stays 0 if JSON parsing fails before the key is read, and only the value 200 leads to list
     * being filled.
     */
    var result: Int? = 0
    var list: ArrayList<RankingVolumeVO> = ArrayList()

    init{
        try{
            val json = JSONObject(jsonStr)
            result = JSONUtil.getInt(json, "result")
            if(result != null && result == 200){
                val data = JSONUtil.getJSONObject(json, "data")
                val articleList =   JSONUtil.getJSONArray(data, "articleList")
                // An empty array skips the loop, and sortList still runs on the empty list.
                if ( articleList.length() > 0) {
                    for (j in 0..articleList.length() - 1) {
                        val obj = articleList.getJSONObject(j)
                        list.add(RankingVolumeVO(obj))
                    }
                }
                // Sorting happens once here, so entries added to list later stay where they are
                // added until sortList is called again.
                sortList()
            }

        }catch (e: Exception){
            e.printStackTrace()
        }


    }

    /**
     * Orders by rk1 descending and breaks ties by titleNo descending, so (rk1 5, tid 3), (rk1 9,
     * tid 1), (rk1 5, tid 7) become (9, 1), (5, 7), (5, 3).
     */
    fun sortList(){
        list.sortWith( kotlin.Comparator {a: RankingVolumeVO, b: RankingVolumeVO ->
            if(a.rk1 != b.rk1){
                b.rk1 - a.rk1
            }else{
                b.titleNo - a.titleNo
            }
        })
    }


    /**
     * The no-arg primary constructor leaves every field at its default, and the JSON and Parcel
     * constructors fill the fields after calling it.
     */
    class RankingVolumeVO() : Parcelable{

        var titleNo: Int = 0
        var titleName: String? = null
        var titleType: String? = null
        var isVolume: Boolean = false
        var articleNo: Int = 0
        var articleName: String? = null
        var authorId: Int = 0
        var authorName: String? = null
        var pubId: Int = 0
        var pubName: String? = null
        var synopsis: String? = null
        var magazine: String? = null
        var copyright: String? = null
        var freeInfo: String? = null
        var freeEventFlg: String? = null
        var modidt: Long = 0L
        var sellcnt: Long = 0L
        var thumbnail: String? = null
        /**
         * Stays an empty array when tg has no elements, and otherwise has one slot per element of
         * tg.
         */
        var genreList: Array<Genre?>? = arrayOfNulls<Genre>(0)
        /**
         * Set only by the JSON constructor, to the last genre whose mainFlg is "Y". It stays null
         * when no genre is flagged.
         */
        var mainGenre: Genre? = null
        var upIcon: String? = null
        var isUp: Boolean = false
        var newIcon: String? = null
        var isNew: Boolean = false
        /**
         * Null only on an instance built with the no-arg constructor, because both other
         * constructors set it to true or false.
         */
        var isFreeEvent: Boolean? = null
        var rk1: Int = 0

        constructor(obj: JSONObject):this(){
            // All fields are read inside one try, so an exception leaves the fields after the
            // failing key at their defaults and still yields an entry.
            try{
                titleNo = JSONUtil.getInt(obj, "tid")
                titleName = JSONUtil.getString(obj, "itl")
                titleType = JSONUtil.getString(obj, "tltyp")
                // On a null String?, equals is Kotlin's null-safe extension, so a missing tltyp
                // gives false instead of throwing.
                isVolume = titleType.equals("V")
                articleNo = JSONUtil.getInt(obj, "articleNo")
                articleName = JSONUtil.getString(obj, "articleName")
                authorId = JSONUtil.getInt(obj, "artid")
                authorName = JSONUtil.getString(obj, "pid")
                pubId = JSONUtil.getInt(obj, "pubid")
                pubName = JSONUtil.getString(obj, "pubname")
                synopsis = JSONUtil.getString(obj, "syp")
                magazine = JSONUtil.getString(obj, "magazine")
                copyright = JSONUtil.getString(obj, "cpright")
                freeInfo = JSONUtil.getString(obj, "freeInfo")
                freeEventFlg = JSONUtil.getString(obj, "freeEventFlg")
                modidt = JSONUtil.getLong(obj, "mdt")
                sellcnt = JSONUtil.getLong(obj, "sellcnt")
                thumbnail = JSONUtil.getString(obj, "thm")
                upIcon = JSONUtil.getString(obj, "us")
                // The == true comparison turns a null from a missing key into false.
                isUp = upIcon?.equals("Y") == true
                newIcon = JSONUtil.getString(obj, "ns")
                isNew = newIcon?.equals("Y") == true
                isFreeEvent = freeEventFlg?.equals("Y") == true
                rk1 = JSONUtil.getInt(obj, "rk1")

                val gArry = JSONUtil.getJSONArray(obj, "tg")
                if(gArry.length() > 0){
                    genreList = arrayOfNulls(gArry.length())
                    for(i in 0 until gArry.length()){
                        val gobj = gArry.getJSONObject(i)
                        val no = JSONUtil.getInt(gobj, "genreNo")
                        val name = JSONUtil.getString(gobj, "genreName")
                        val mFlg = JSONUtil.getString(gobj, "mainFlg")?.equals("Y") == true
                        val genre = Genre(no, name, mFlg)
                        // If several genres are flagged "Y", the later one replaces the earlier
                        // one.
                        if(mFlg){
                            mainGenre = genre
                        }
                        genreList!![i] = genre
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }


        }


        /**
         * Reads in exactly the order writeToParcel writes, so a new field has to go at the same
         * position in both. mainGenre is not among the parceled fields, so it is null after this
         * constructor.
         */
        constructor(src: Parcel):this(){
            titleNo = src.readInt()
            titleName = src.readString()
            titleType = src.readString()
            articleNo = src.readInt()
            articleName = src.readString()
            authorId = src.readInt()
            authorName =  src.readString()
            pubId = src.readInt()
            pubName =  src.readString()
            synopsis = src.readString()
            magazine = src.readString()
            copyright = src.readString()
            freeInfo = src.readString()
            freeEventFlg = src.readString()
            modidt =  src.readLong()
            sellcnt = src.readLong()
            thumbnail = src.readString()
            upIcon =  src.readString()
            newIcon =  src.readString()
            // Pairs with writeTypedArray in writeToParcel, which writes the array length followed
            // by each Genre.
            genreList = src.createTypedArray(Genre.CREATOR)
            rk1 = src.readInt()

            // The flags are not parceled. They are recomputed from the strings that were read,
            // using the same "V" and "Y" rules as the JSON constructor.
            isVolume = titleType?.equals("V") == true
            isUp = upIcon?.equals("Y") == true
            isNew = newIcon?.equals("Y") == true
            isFreeEvent = freeEventFlg?.equals("Y") == true

        }


        /**
         * When dest is null, every ?. call skips its write and nothing is written.
         */
        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest?.writeInt(titleNo)
            dest?.writeString(titleName)
            dest?.writeString(titleType)
            dest?.writeInt(articleNo)
            dest?.writeString(articleName)
            dest?.writeInt(authorId)
            dest?.writeString(authorName)
            dest?.writeInt(pubId)
            dest?.writeString(pubName)
            dest?.writeString(synopsis)
            dest?.writeString(magazine)
            dest?.writeString(copyright)
            dest?.writeString(freeInfo)
            dest?.writeString(freeEventFlg)
            dest?.writeLong(modidt)
            dest?.writeLong(sellcnt)
            dest?.writeString(thumbnail)
            dest?.writeString(upIcon)
            dest?.writeString(newIcon)
            dest?.writeTypedArray(genreList, flags)
            dest?.writeInt(rk1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RankingVolumeVO> = object: Parcelable.Creator<RankingVolumeVO>{
                override fun createFromParcel(source: Parcel): RankingVolumeVO{
                    return  RankingVolumeVO(source)
                }

                override fun newArray(size: Int): Array<RankingVolumeVO?> {
                    return arrayOfNulls(size)
                }

            }
        }

    }

    /**
     * isMain is parceled as an Int, written as 1 or 0.
     */
    class Genre() : Parcelable{
        var genreNo: Int = 0
        var genreName: String? = null
        var isMain: Boolean = false

        constructor(genreNo: Int, genreName: String, mainFlg: Boolean):this(){
            this.genreNo = genreNo
            this.genreName = genreName
            isMain = mainFlg
        }



        constructor(src: Parcel):this(){
            genreNo = src.readInt()
            genreName = src.readString()
            // Any value other than 1 reads as false.
            isMain = src.readInt() == 1

        }


        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest?.writeInt(genreNo)
            dest?.writeString(genreName)
            dest?.writeInt(if(isMain) 1 else 0)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            val CREATOR: Parcelable.Creator<Genre> = object: Parcelable.Creator<Genre>{
                override fun createFromParcel(source: Parcel): Genre{
                    return  Genre(source)
                }

                override fun newArray(size: Int): Array<Genre?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }


}
