/*
 * Holds a search's refine choices as a Serializable object: the chosen genre plus on/off flags for
 * manga, novel and three title kinds.
 */
package jp.drasavia.ui.search.views;

import android.text.TextUtils;

import java.io.Serializable;

public class SearchRefineStatus implements Serializable{
    public String mGenreString;
    public String mAllGenreString;
    public boolean isMangaOn = false;
    public boolean isNovelOn = false;
    public boolean isSeriesOn = false;
    public boolean isCompleteOn = false;
    public boolean isOneshotOn = false;

    public SearchRefineStatus(String allGenreString) {
        this.mAllGenreString = allGenreString;
        this.mGenreString = allGenreString;
    }

    /**
     * True while the genre still equals the all-genre value given at construction.
     */
    public boolean isGenreAll() {
        return TextUtils.equals(mGenreString, mAllGenreString);
    }

    public boolean isMangaNovelAllOnOrOff() {
        return (isMangaOn && isNovelOn) || (!isMangaOn && !isNovelOn);
    }

    /**
     * True when all three title flags match, so none set counts the same as all set.
     */
    public boolean isTitleTypeAllOnOrOff() {
        return (isSeriesOn && isCompleteOn && isOneshotOn) || (!isSeriesOn && !isCompleteOn && !isOneshotOn);
    }
}
