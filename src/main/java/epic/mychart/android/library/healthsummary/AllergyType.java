/*
 * Enumerates allergy categories. Each has a fixed numeric value, plus an icon drawable and an
 * accessibility string resource supplied by its own constant body. Allergy writes the numeric
 * value to a Parcel and reads it from the XML type element, and getType maps it back to a
 * constant.
 */
package epic.mychart.android.library.healthsummary;

import epic.mychart.android.library.R;

/**
 * Allergy Type
 */
public enum AllergyType {
    UNKNOWN(0) {
        @Override
        public int iconResource(){
            return R.drawable.wp_allergy_default;
        }

        @Override
        public int accessibilityLabel() {
            // 0 is not a valid resource id, so UNKNOWN has no accessibility label, and callers
            // need to check for 0 before resolving it.
            return 0;
        }
    },

    SYSTEMIC(1) {
        @Override
        public int iconResource(){
            return R.drawable.wp_allergy_systemic;
        }

        @Override
        public int accessibilityLabel() {
            return R.string.wp_allergy_1_accessibility_text;
        }
    },

    DRUG_CLASS(2) {
        @Override
        public int iconResource(){
            // DRUG_CLASS, DRUG_INGREDIENT and DRUG share this icon and differ only in their value
            // and accessibility text.
            return R.drawable.wp_allergy_drug;
        }

        @Override
        public int accessibilityLabel() {
            return R.string.wp_allergy_2_accessibility_text;
        }
    },

    FOOD(3) {
        @Override
        public int iconResource(){
            return R.drawable.wp_allergy_food;
        }

        @Override
        public int accessibilityLabel() {
            return R.string.wp_allergy_3_accessibility_text;
        }
    },

    ENVIRONMENTAL(4) {
        @Override
        public int iconResource(){
            return R.drawable.wp_allergy_environment;
        }

        @Override
        public int accessibilityLabel() {
            return R.string.wp_allergy_4_accessibility_text;
        }
    },

    ANIMAL(5) {
        @Override
        public int iconResource(){
            return R.drawable.wp_allergy_animal;
        }

        @Override
        public int accessibilityLabel() {
            return R.string.wp_allergy_5_accessibility_text;
        }
    },

    PLANT(6) {
        @Override
        public int iconResource(){
            return R.drawable.wp_allergy_plant;
        }

        @Override
        public int accessibilityLabel() {
            return R.string.wp_allergy_6_accessibility_text;
        }
    },

    CHEMICAL(7) {
        @Override
        public int iconResource(){
            return R.drawable.wp_allergy_chemical;
        }

        @Override
        public int accessibilityLabel() {
            return R.string.wp_allergy_7_accessibility_text;
        }
    },

    DRUG_INGREDIENT(8) {
        @Override
        public int iconResource(){
            return R.drawable.wp_allergy_drug;
        }

        @Override
        public int accessibilityLabel() {
            return R.string.wp_allergy_8_accessibility_text;
        }
    },

    DRUG(9) {
        @Override
        public int iconResource(){
            return R.drawable.wp_allergy_drug;
        }

        @Override
        public int accessibilityLabel() {
            return R.string.wp_allergy_9_accessibility_text;
        }
    };

    /**
     * Set once by the constructor. The values 0 to 9 are each used by exactly one constant, which
     * lets getType find a single match.
     */
    private int mValue;

    AllergyType(int value) {
        mValue = value;
    }

    public abstract int iconResource();

    public abstract int accessibilityLabel();

    public int getValue() {
        return mValue;
    }

    /**
     * Scans all constants in declaration order and returns the first with the given value. Any
     * value without a match, such as 10 or -1, gives UNKNOWN rather than null or an exception.
     */
    public static AllergyType getType(int value) {
        for (AllergyType allergyType : AllergyType.values()) {
            if (allergyType.getValue() == value) {
                return allergyType;
            }
        }

        return AllergyType.UNKNOWN;
    }
}
