/*
 * Backs a list section header with two observables, one for the header text and one for whether
 * organizations are attached. It also keeps the organization list and a popup header text, which
 * are used to build the organization info popup. The observables can change through the setters,
 * but the popup data is fixed at construction.
 */
package epic.mychart.android.library.shared.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import java.util.List;

/**
 * View Model for a section header to be used in a list.
 */

public class SectionHeaderViewModel implements AppointmentItemViewModel {
    // Header text shown by the section header
    private final PEChangeObservable<DisplayText> displayItemObservable = new PEChangeObservable<>(null);
    // Tracks if a section header has organization info
    private final PEChangeObservable<Boolean> hasOrganizationsObservable = new PEChangeObservable<>(null);

    /**
     * Popup header text, taken from the organizationSectionHeaderText argument rather than the
     * displayItem argument, which goes only to the observable. setDisplayItem never changes this
     * field.
     */
    private DisplayText displayItem;
    private List<OrganizationInfo> organizations;

    public SectionHeaderViewModel(DisplayText displayItem) {
        // Without organizations the flag is false and no popup info is ever returned.
        this(displayItem, null, null);
    }

    public SectionHeaderViewModel(DisplayText displayItem, List<OrganizationInfo> organizations, DisplayText organizationSectionHeaderText) {
        this.organizations = organizations;
        this.displayItem = organizationSectionHeaderText;
        setDisplayItem(displayItem);
        // True only for a non-null, non-empty list; an empty list gives false just as null does.
        setHasOrganizations(organizations != null && organizations.size() > 0);
    }

    public void setDisplayItem(DisplayText displayItem) {
        displayItemObservable.setValue(displayItem);
    }

    public void setHasOrganizations(Boolean value) {
        hasOrganizationsObservable.setValue(value);
    }

    public PEChangeObservable<DisplayText> getDisplayItemObservable() {
        return displayItemObservable;
    }

    public PEChangeObservable<Boolean> getHasOrganizationsObservable() {
        return hasOrganizationsObservable;
    }

    public OrganizationPopupInfo getOrganizationPopupInfo() {
        // Popup info needs at least one organization and a popup header text; if either is missing
        // the caller gets null.
        if (organizations == null ||  organizations.size() == 0  || displayItem == null) {
            return null;
        }

        return new OrganizationPopupInfo(displayItem, organizations);
    }

    public static class OrganizationPopupInfo {
        private DisplayText displayItem;
        private List<OrganizationInfo> organizations;

        public OrganizationPopupInfo(DisplayText displayItem, List<OrganizationInfo> organizations) {
            this.displayItem = displayItem;
            this.organizations = organizations;
        }

        public String getDisplayText(Context context) {
            // Instances made by getOrganizationPopupInfo always have a non-null display item.
            return displayItem.getText(context);
        }

        public List<OrganizationInfo> getOrganizations() {
            return organizations;
        }
    }
}
