/*
 * Declares three notifications: the list is cleared, a PersonalPreference is added, or one is
 * removed.
 */
package epic.mychart.android.library.personalize;

interface PersonalizeChangeListener {
    void clear();
    void addPerson(PersonalPreference patient);
    void removePerson(PersonalPreference patient);
}
