package epic.mychart.android.library.scheduling;

import android.annotation.SuppressLint;

import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.utilities.LocaleUtil;

import java.text.Collator;
import java.util.Comparator;

// Provides the logic to compare to category objects for sorting
public class CategoryComparator implements Comparator<Category> {

    @SuppressLint("DefaultLocale") // Locale is handled by the Collator class
    @Override
    public int compare(Category lhs, Category rhs)
    {
        // Equal objects return 0 before the "#" rules are checked.
        if(lhs.equals(rhs))
            return 0;

        // The "#" category always sorts after the others.
        if(lhs.getIdText().equals("#") && !rhs.getIdText().equals("#"))
            return 1;

        // If both categories are "#", the comparison falls through to the name compare.
        if(rhs.getIdText().equals("#") && !lhs.getIdText().equals("#"))
            return -1;

        // Compare by name, not by ID, using a locale-aware collator.
        Collator stringCollator = Collator.getInstance(LocaleUtil.getLanguageLocale());
        stringCollator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        stringCollator.setStrength(Collator.SECONDARY);
        return stringCollator.compare(lhs.getName(), rhs.getName());
    }
}
