/*
 * Watches the search box text, debounces it, and rates every menu item against it, reporting
 * sorted results to a listener. Each text change cancels the previous queued run and posts a new
 * one: immediately for blank text, after 200 ms otherwise, so only the latest text is searched. A
 * run reports null for blank text or calls search. search trims and accent-strips the query, then
 * findMatches scores items with rateItem and builds highlighted titles with highlightMatches. Each
 * run also logs an input audit, unless markCleared asked it to skip the next clear audit.
 * setMenuGroups and setResultsListener must be called before real results can appear.
 */
package com.brivitra.patientengagement.homepage.menu;

import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;

import androidx.core.util.Pair;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuAuditEvent;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuAuditEventUtils;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuItem;
import com.brivitra.patientengagement.homepage.menu.webservice.items.SearchRating;
import com.brivitra.patientengagement.homepage.menu.webservice.items.SearchResult;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuSearchFilter implements TextWatcher {

    private SearchResultsListener resultsListener;
    private List<MenuGroup> menuGroups;
    /**
     * The latest queued run, kept so the next text change can cancel it.
     */
    private Runnable pendingSearch;
    /**
     * Created on the thread that builds the filter, so queued runs execute on that thread's
     * looper.
     */
    private Handler handler = new Handler();
    /**
     * Set by markCleared to suppress one INPUT_CLEARED audit. Every run resets it, whichever
     * branch it takes and even with no listener.
     */
    private boolean justCleared = false;

    public interface SearchResultsListener {
        void onSearchResults(List<SearchResult> results);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence text, int start, final int before, final int count) {
        // Removing the old run means a burst of typing within 200 ms produces only one search and
        // one audit.
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }

        pendingSearch = new Runnable() {
            @Override
            public void run() {
                if (resultsListener != null) {

                    if(StringUtils.isNullOrWhiteSpace(text)){
                        if(!justCleared) {
                            HomePageMenuAuditEventUtils.INSTANCE.logEvent(new HomePageMenuAuditEvent(HomePageMenuAuditEvent.MenuActionType.INPUT_CLEARED, ""));
                        }
                        resultsListener.onSearchResults(null);
                    }
                    else {
                        List<SearchResult> results = search(text.toString());
                        // Uses the counts of this change only. Typing one letter gives count 1 and
                        // before 0, so INPUT_ENTERED. A backspace gives count 0 and before 1, so
                        // INPUT_DELETED. A same-length replacement also counts as deleted.
                        HomePageMenuAuditEvent.MenuActionType eventType = (count - before) > 0 ? HomePageMenuAuditEvent.MenuActionType.INPUT_ENTERED : HomePageMenuAuditEvent.MenuActionType.INPUT_DELETED;
                        HomePageMenuAuditEventUtils.INSTANCE.logEvent(new HomePageMenuAuditEvent(eventType, text.toString(), results));
                        resultsListener.onSearchResults(results);
                    }
                }
                justCleared = false;
            }
        };

        // Blank text is posted without delay, so clearing restores the full menu at once.
        if(StringUtils.isNullOrWhiteSpace(text)){
            handler.post(pendingSearch);
        }
        else{
            handler.postDelayed(pendingSearch, 200);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Scores one item by where the query occurs, title first and then synonyms, and returns the
     * rating with the text that matched. Hyphens become spaces and case is ignored on both sides.
     * Example query card: Cardiology returns START_OF_ITEM at once; My Cards gives WORD_IN_ITEM
     * because the match follows a space; Discard gives TEXT_IN_ITEM.
     */
    private Pair<SearchRating, String> rateItem(MenuItem item, String query){
        SearchRating score = SearchRating.NO_MATCH;
        String matchedDescription = "";

        String queryClean = query.replace("-", " ").toLowerCase();
        String itemTextClean = normalize(item.getDisplayText()).replace("-", " ").toLowerCase();
        int queryLength = query.length();
        int nextIndex = itemTextClean.indexOf(queryClean);

        // Scans every occurrence, not just the first, so a later word-start match can raise a
        // mid-word score; a match at the start of the title returns immediately.
        while (nextIndex != -1) {

            // Stores the original title rather than the cleaned copy, since this text is what gets
            // highlighted and shown.
            matchedDescription = item.getDisplayText();

            if (nextIndex == 0) {
                //This represents a match at the beginning of the title
                return new Pair<>(SearchRating.START_OF_ITEM, matchedDescription);
            } else if (itemTextClean.charAt(nextIndex - 1) == ' ') {
                //This represents a match at the beginning of a word in the title
                score = SearchRating.WORD_IN_ITEM;
            } else if (score == SearchRating.NO_MATCH) {
                //This represents a match anywhere in the title
                score = SearchRating.TEXT_IN_ITEM;
            }

            // Jumps past the current match, so overlapping occurrences are not examined.
            nextIndex = itemTextClean.indexOf(queryClean, nextIndex + queryLength);
        }


        String[] synonyms = item.getSynonyms();
        // Without synonyms the title result stands; with them, a synonym replaces a title score
        // only as the branches below allow.
        if (synonyms == null) {
            return new Pair<>(score, matchedDescription);
        }
        for (String synonym : synonyms) {
            String synClean = normalize(synonym).replace("-", " ").toLowerCase();
            nextIndex = synClean.indexOf(queryClean);
            while (nextIndex != -1) {

                // A synonym starting with the query wins outright and returns the original synonym
                // text. A title start would already have returned, so this branch runs only when
                // the title did not start with the query.
                if (nextIndex == 0) {
                    //This represents a match at the beginning of the synonym
                    return new Pair<>(SearchRating.START_OF_SYNONYM, synonym);
                } else if (synClean.charAt(nextIndex - 1) == ' ') {
                    //This represents a match at the beginning of a word in the synonym
                    if (score == SearchRating.NO_MATCH || score.getValue() > SearchRating.WORD_IN_SYNONYM.getValue()) {
                        // A word-start synonym match replaces the score only if nothing matched
                        // yet or the current rating's value is higher than WORD_IN_SYNONYM's.
                        score = SearchRating.WORD_IN_SYNONYM;
                        matchedDescription = synonym;
                    }
                } else if ((score == SearchRating.NO_MATCH)) {
                    //This represents a match anywhere in the synonym
                    score = SearchRating.TEXT_IN_SYNONYM;
                    // A mid-word synonym match counts only when neither the title nor an earlier
                    // synonym matched.
                    matchedDescription = synonym;
                }

                nextIndex = synClean.indexOf(queryClean, nextIndex + queryLength);
            }
        }

        return new Pair<>(score, matchedDescription);
    }

    /**
     * Returns null, meaning no search, in three cases: blank input, input that becomes empty once
     * non-ASCII characters are stripped, and input made only of hyphens and spaces, such as --.
     * Anything else reaches findMatches as the trimmed, normalized query.
     */
    public List<SearchResult> search(String query){

        if(StringUtils.isNullOrWhiteSpace(query)){
            return null;
        }

        query = query.trim();
        query = normalize(query);

        if(StringUtils.isNullOrWhiteSpace(query)){
            return null;
        }

        if(StringUtils.isNullOrWhiteSpace(query.replace("-", " "))){
            return null;
        }

        return findMatches(query);
    }

    /**
     * Returns null only when no groups were set. Otherwise it returns a list that may be empty,
     * which the adapter shows as no results.
     */
    public List<SearchResult> findMatches(String query) {
        if (menuGroups == null) {
            return null;
        }

        List<SearchResult> results = new ArrayList<>();
        for (MenuGroup group : menuGroups) {
            for (MenuItem item : group.getMenuItems()) {
                // Skips an item already added from an earlier group, relying on SearchResult's
                // equality for a result built from the item alone.
                if (results.contains(new SearchResult(item))) {
                    continue;
                }

                Pair<SearchRating, String> ratingPair = rateItem(item, query);
                SearchRating searchRating = ratingPair.first;
                String matchedDescription = ratingPair.second;
                if (searchRating == SearchRating.NO_MATCH) {
                    continue;
                }

                // Highlights the query inside whichever text matched, title or synonym.
                CharSequence highlightedTitle = highlightMatches(matchedDescription, query);
                //Even ratings keep the display text and show the highlighted match below it; odd ratings highlight the display text itself
                if ((searchRating.getValue()%2 == 0)) {
                    results.add(new SearchResult(item, searchRating, item.getDisplayText(), highlightedTitle, item.getIconDescriptor(), matchedDescription));
                } else {
                    results.add(new SearchResult(item, searchRating, highlightedTitle, null, item.getIconDescriptor(), matchedDescription));
                }
            }
        }

        // The order comes from SearchResult's own comparison.
        Collections.sort(results);
        return results;
    }

    /**
     * Returns the text with a yellow background span over each non-overlapping occurrence, found
     * after the same hyphen-to-space and lower-case cleaning used for rating. In aaaa, the query
     * aa marks 0 to 2 and 2 to 4. The blank-query return also keeps the loop from spinning on an
     * empty pattern, which would match at the same index forever.
     */
    public CharSequence highlightMatches(String sourceText, String query) {
        if (StringUtils.isNullOrWhiteSpace(sourceText)) {
            return "";
        }
        Spannable highlighted = new SpannableString(sourceText);
        String clean = sourceText.replace("-", " ").toLowerCase();
        if (StringUtils.isNullOrWhiteSpace(query)) {
            return highlighted;
        }
        String cleanQuery = query.replace("-", " ").toLowerCase();
        boolean keepLooking;
        int start = 0;
        do {
            keepLooking = false;
            int index = clean.indexOf(cleanQuery, start);
            if (index != -1) {
                highlighted.setSpan(new BackgroundColorSpan(Color.YELLOW), index, index+query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = index+query.length();
                keepLooking = true;
            }
        } while (keepLooking);

        return highlighted;
    }

    private String normalize(String s) {
        // NFD splits accented letters into a base letter plus combining marks, and removing
        // everything outside ASCII then drops the marks, so é compares as e. Characters with no
        // ASCII base vanish completely.
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    /**
     * Call before clearing the text, so the run triggered by the clear skips its INPUT_CLEARED
     * audit.
     */
    public void markCleared() {
        justCleared = true;
    }

    void setResultsListener(SearchResultsListener listener) {
        resultsListener = listener;
    }

    public void setMenuGroups(List<MenuGroup> menuGroups) {
        this.menuGroups = menuGroups;
    }
}
