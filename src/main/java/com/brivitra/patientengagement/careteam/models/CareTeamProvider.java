/*
 * Models one care-team provider read from a web-service response through Gson field names and
 * passed between Android components as a Parcelable. Each of three actions (messaging, direct
 * scheduling, requesting an appointment) is allowed by a boolean flag or by a non-empty map from
 * organization to provider ID. When a map has entries, its first entry supplies both the
 * organization and the provider ID for that action. Otherwise the base provider's own organization
 * and ID are used. getSortOptions must run on an instance before its comparators are used, because
 * it creates the collator those comparators read. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.brivitra.patientengagement.careteam.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.enums.ProviderCareTeamStatus;
import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Provider class to encapsulate the data returned about a provider from a web service.
 */

public class CareTeamProvider extends ProviderBase
        implements CareTeamEntry, IAppointmentComponentAPI.IAppointmentProvider, IMessagingComponentAPI.IMessageProvider {
    /**
     * Roles in service order; may be null, which every reader checks. getRolesText and getPcpType
     * scan all roles, while getSpecialtyName looks only at index 0.
     */
    @SerializedName("ProviderRoles")
    private final ProviderRole[] providerRoles;
    @SerializedName("Specialties")
    private final Specialty[] specialties;
    @SerializedName("Departments")
    private final Department2[] departments;
    /**
     * Stays null until getSortOptions runs on this instance. The comparators built there read it
     * from the instance that built them, not from the entries being compared.
     */
    private Collator sortCollator;

    /**
     * Each of these capability flags is ORed with the matching organization map, so an empty map
     * can still allow the action when its flag is true.
     */
    @SerializedName("CanMessage")
    private final boolean canMessage;
    @SerializedName("CanRequestAppointment")
    private final boolean canRequestAppointment;
    @SerializedName("IsNewSchedulingEnabled")
    private final boolean isNewSchedulingEnabled;
    /**
     * Returned as-is by canDirectSchedule, whereas isDirectScheduleAllowed also accepts a
     * non-empty directScheduleOrganizations map.
     */
    @SerializedName("CanDirectSchedule")
    private final boolean canDirectScheduleFlag;
    @SerializedName("CanViewProviderDetails")
    private final boolean canViewProviderDetails;
    @SerializedName("CanHideProvider")
    private final boolean canHideProvider;

    /**
     * May be null after deserialization. isHidden then returns false, and writeToParcel writes the
     * NoStatus value in its place.
     */
    @SerializedName("ProviderCareTeamStatus")
    private ProviderCareTeamStatus careTeamStatus;
    @SerializedName("HasAccessToCommCenter")
    private boolean hasCommCenterAccess;

    /**
     * Maps each organization to the provider ID used in it, which the getProviderId methods
     * return. Because it is a HashMap, the "first" entry picked by iterator().next() is not
     * defined by insertion or service order when there are several entries.
     */
    @JsonAdapter(GsonUtil.ListToMapAdapter.class) @SerializedName("MessageOrgsWithProvIDs")
    private Map<ProviderOrganization, String> messageOrganizations = new HashMap<>();

    /**
     * Same organization-to-provider-ID form as messageOrganizations, read by
     * getDirectScheduleOrganization, getDirectScheduleProviderId and isDirectScheduleAllowed.
     */
    @JsonAdapter(GsonUtil.ListToMapAdapter.class) @SerializedName("DirectScheduleOrgsWithProvIDs")
    private Map<ProviderOrganization, String> directScheduleOrganizations = new HashMap<>();

    /**
     * Same form again, read by canRequestAppointmentProvider and the two request-appointment
     * getters.
     */
    @JsonAdapter(GsonUtil.ListToMapAdapter.class) @SerializedName("RequestAppointmentOrgsWithProvIDs")
    private Map<ProviderOrganization, String> requestAppointmentOrganizations = new HashMap<>();

    /**
     * Gets the collator to use to sort Providers
     * @return The Collator to use for sorting
     */
    static Collator getSortCollator(CareTeamProvider provider) {
        // Static accessor used by the anonymous comparators in getSortOptions, reading the
        // collator of the instance passed in.
        return provider.sortCollator;
    }

    @Override
    public ArrayList<CareTeamList.SortOption> getSortOptions(Context context) {
        // Builds four sort options in menu order: relevance, name, role and specialty. Each pairs
        // a menu item ID and a label with a comparator.
        ArrayList<CareTeamList.SortOption> options = new ArrayList<>();
        // A new collator is made on every call. CANONICAL_DECOMPOSITION makes precomposed and
        // decomposed accented letters compare equal. SECONDARY strength ignores case but not
        // accents, so "smith" equals "Smith" while "e" and "é" still differ.
        sortCollator = Collator.getInstance(LocaleUtil.getLanguageLocale());
        sortCollator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        sortCollator.setStrength(Collator.SECONDARY);

        // The relevance comparator calls every pair equal, so a stable sort leaves entries in the
        // order they were received.
        options.add(new CareTeamList.SortOption(R.id.wp_careteam_providerlist_filter_menu_sortby_relevance_item,
                context.getResources().getString(R.string.wp_care_team_sorting_relevance_option),
                new Comparator<CareTeamEntry>() {
                    public int compare(CareTeamEntry f1, CareTeamEntry f2) {
                        return 0;
                    }
                }));

        options.add(new CareTeamList.SortOption(R.id.wp_careteam_providerlist_filter_menu_sortby_name_item,
                context.getResources().getString(R.string.wp_care_team_sorting_name_option),
                new Comparator<CareTeamEntry>() {
                    public int compare(CareTeamEntry f1, CareTeamEntry f2) {
                        // Plain name order using the locale collator.
                        return getSortCollator(CareTeamProvider.this).compare(f1.getName(), f2.getName());
                    }
                }));

        options.add(new CareTeamList.SortOption(R.id.wp_careteam_providerlist_filter_menu_sortby_role_item,
                context.getResources().getString(R.string.wp_care_team_sorting_role_option),
                new Comparator<CareTeamEntry>() {
                    public int compare(CareTeamEntry f1, CareTeamEntry f2) {
                        int returnVal;
                        // Role text is recomputed on every comparison through each entry's own
                        // getRolesText, so entry types other than this class supply their own
                        // text.
                        String rolesText1 = f1.getRolesText(context);
                        String rolesText2 = f2.getRolesText(context);
                        // no role comes last
                        if (!StringUtils.isNullOrWhiteSpace(rolesText1) && StringUtils.isNullOrWhiteSpace(rolesText2)) {
                            returnVal = -1;
                        } else if (StringUtils.isNullOrWhiteSpace(rolesText1) && !StringUtils.isNullOrWhiteSpace(rolesText2)) {
                            returnVal = 1;
                        } else {
                            returnVal = getSortCollator(CareTeamProvider.this).compare(rolesText1, rolesText2);
                            // Equal role text, such as two "PCP" entries, falls back to name
                            // order.
                            if (returnVal == 0) {
                                returnVal = getSortCollator(CareTeamProvider.this).compare(f1.getName(), f2.getName());
                            }
                        }

                        return returnVal;
                    }
                }));

        options.add(new CareTeamList.SortOption(R.id.wp_careteam_providerlist_filter_menu_sortby_specialty_item,
                context.getResources().getString(R.string.wp_care_team_sorting_specialty_option),
                new Comparator<CareTeamEntry>() {
                    public int compare(CareTeamEntry f1, CareTeamEntry f2) {
                        int returnVal = 0;
                        // Specialty only applies when both entries are CareTeamProvider. For any
                        // other pair, returnVal stays 0 and the name tie-break below decides.
                        if (f1 instanceof CareTeamProvider && f2 instanceof CareTeamProvider) {
                            CareTeamProvider p1 = (CareTeamProvider)f1;
                            CareTeamProvider p2 = (CareTeamProvider)f2;
                            String specialty1 = p1.getSpecialtyName();
                            String specialty2 = p2.getSpecialtyName();
                            // Same blank-last rule as the role comparator: a provider with a
                            // specialty sorts before one without.
                            if (!StringUtils.isNullOrWhiteSpace(specialty1) && StringUtils.isNullOrWhiteSpace(specialty2)) {
                                returnVal = -1;
                            } else if (StringUtils.isNullOrWhiteSpace(specialty1) && !StringUtils.isNullOrWhiteSpace(specialty2)) {
                                returnVal = 1;
                            } else {
                                returnVal = getSortCollator(CareTeamProvider.this).compare(specialty1, specialty2);
                            }
                        }
                        if (returnVal == 0) {
                            returnVal = getSortCollator(CareTeamProvider.this).compare(f1.getName(), f2.getName());
                        }
                        return returnVal;
                    }
                }));

        return options;
    }

    /**
     * Gets the text of the first role of the provider that has one, or the PCP label if a role
     * marks the provider as PCP.
     *
     * @param context Application context
     * @return String representing the role of the provider, or an empty string.
     */
    @Override
    public String getRolesText(Context context) {
        if (providerRoles != null) {
            for (ProviderRole role : providerRoles) {
                if (ProviderRole.getPcpType(role) != null) {
                    if (ProviderRole.getPcpType(role).value != null && ProviderRole.getPcpType(role).value
                            .equals("1")) {
                        // Returns the localized PCP label, not the PCP type's own name.
                        return context.getResources().getString(R.string.wp_care_team_roles_pcp);
                    }
                }
                if (ProviderRole.getRelationship(role) != null) {
                    if (!StringUtils.isNullOrWhiteSpace(ProviderRole.getRelationship(role).name)) {
                        return ProviderRole.getRelationship(role).name;
                    }
                }
                if (ProviderRole.getPcpType(role) != null) {
                    if (!StringUtils.isNullOrWhiteSpace(ProviderRole.getPcpType(role).name)) {
                        return ProviderRole.getPcpType(role).name;
                    }
                }
            }
        }
        // Empty string, not null, when roles are null or no role yields text, which the role
        // comparator treats as blank.
        return "";
    }

    @Override
    public boolean canDirectSchedule() {
        // Reports only the raw service flag. A provider with direct-schedule organizations but a
        // false flag answers false here yet true from isDirectScheduleAllowed.
        return canDirectScheduleFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean canMessageProvider() {
        // && binds tighter than ||, so this reads (map non-null and non-empty) or canMessage. An
        // empty map with canMessage true gives true.
        return messageOrganizations != null && messageOrganizations.size() > 0 || canMessage;
    }

    public boolean canRequestAppointmentProvider() {
        return requestAppointmentOrganizations != null && requestAppointmentOrganizations.size() > 0
                || canRequestAppointment;
    }

    /**
     * Comes straight from the CanHideProvider field; it is separate from careTeamStatus, which
     * isHidden reads.
     */
    public boolean isHideable() {
        return canHideProvider;
    }

    @Override
    public String getId() {
        // The care-team ID is the base provider ID.
        return getProviderID();
    }

    @Override
    public Date getOutOfContactEndDate() {
        // This provider type never carries an out-of-contact end date.
        return null;
    }

    @Override
    public PEOrganizationInfo getPEOrganization() {
        ProviderOrganization peOrg;

        // Picks the organization in the same priority copyForDirectSchedule uses: direct
        // scheduling first, then appointment request, then the base organization.
        if (isDirectScheduleAllowed()) {
            peOrg = getDirectScheduleOrganization();
        } else if (canRequestAppointmentProvider()) {
            peOrg = getRequestAppointmentOrganization();
        } else {
            peOrg = getOrganization();
        }
        //getDirectScheduleOrganization() can return null if the scheduleable provider is not actually in the org
        if (peOrg == null) {
            // Falling back to an empty organization means the PEOrganizationInfo below is always
            // built from a non-null object.
            peOrg = new ProviderOrganization();
        }
        // Copies five organization fields into the shared core model used by the appointment and
        // messaging component interfaces.
        return new PEOrganizationInfo(peOrg.getOrganizationID(), peOrg.getOrganizationName(), peOrg
                .getLogoUrl(), peOrg.getLinkStatus(), peOrg.isExternal());
    }

    @Override
    public PEOrganizationInfo getPEOrganizationForMessage() {
        ProviderOrganization peOrg;

        // Messaging has only one path before the base-organization fallback; a null result is
        // replaced the same way as above.
        if (canMessageProvider()) {
            peOrg = getMessageOrganization();
        } else {
            peOrg = getOrganization();
        }
        if (peOrg == null) {
            peOrg = new ProviderOrganization();
        }
        return new PEOrganizationInfo(peOrg.getOrganizationID(), peOrg.getOrganizationName(), peOrg
                .getLogoUrl(), peOrg.getLinkStatus(), peOrg.isExternal());
    }

    @Override
    public String getPcpType() {
        // Returns the first non-null PCP type value found, whatever it is. It is not limited to
        // "1" the way isPcp is.
        if (providerRoles == null) {
            return "";
        }
        for (ProviderRole role : providerRoles) {
            if (ProviderRole.getPcpType(role) != null) {
                if (ProviderRole.getPcpType(role).value != null) {
                    return ProviderRole.getPcpType(role).value;
                }
            }
        }
        return "";
    }

    @Override
    public String getPhotoUrl() {
        return getImageURL();
    }

    public boolean canViewDetails() {
        return canViewProviderDetails;
    }

    /**
     * Gets the Organization to use if this provider is direct scheduled.  This prioritizes use of
     * the direct schedule organizations and falls back to the provider's organization if there
     * are none.
     *
     * @return {@link ProviderOrganization} used for direct scheduling
     */
    public ProviderOrganization getDirectScheduleOrganization() {
        // When direct scheduling is not allowed, this returns an empty organization rather than
        // null. getDirectScheduleProviderId returns null in the same case.
        if (!isDirectScheduleAllowed()) {
            return new ProviderOrganization();
        }
        if (directScheduleOrganizations != null && directScheduleOrganizations.size() > 0) {
            // With several entries the pick is whichever key the HashMap iterates first.
            // getDirectScheduleProviderId reads the same first entry, so the organization and ID
            // stay paired while the map is unchanged.
            return directScheduleOrganizations.entrySet().iterator().next().getKey();
        }
        return getOrganization();
    }

    @Override
    public boolean isIdEncrypted() {
        // IDs in this model are treated as plain, never encrypted; isProviderIdEncrypted below
        // gives the same answer.
        return false;
    }

    @Override
    public boolean isPcp() {
        // True only when some role's PCP value equals "1" exactly; values such as " 1" or "01" do
        // not match.
        if (providerRoles == null) {
            return false;
        }
        for (ProviderRole role : providerRoles) {
            if (ProviderRole.getPcpType(role) != null) {
                if (ProviderRole.getPcpType(role).value != null && ProviderRole.getPcpType(role).value
                        .equals("1")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isProviderIdEncrypted() {
        return false;
    }

    /**
     * Gets the Organization to use if this provider is messaged.  This prioritizes use of the
     * message organizations and falls back to the provider's organization if there are none.
     *
     * @return {@link ProviderOrganization} used for messaging
     */
    public ProviderOrganization getMessageOrganization() {
        // When messaging is not allowed, this returns an empty organization, mirroring
        // getDirectScheduleOrganization.
        if (!canMessageProvider()) {
            return new ProviderOrganization();
        }
        if (messageOrganizations != null && messageOrganizations.size() > 0) {
            return messageOrganizations.entrySet().iterator().next().getKey();
        }
        return getOrganization();
    }

    /**
     * Gets the Organization to use if this provider is to be requested for an appointment.
     * This prioritizes use of the request appointment organizations and falls back to the
     * provider's organization if there are none.
     *
     * @return {@link ProviderOrganization} used for requesting an appointment
     */
    public ProviderOrganization getRequestAppointmentOrganization() {
        // When requesting an appointment is not allowed, this returns an empty organization.
        if (!canRequestAppointmentProvider()) {
            return new ProviderOrganization();
        }
        if (requestAppointmentOrganizations != null && requestAppointmentOrganizations.size() > 0) {
            return requestAppointmentOrganizations.entrySet().iterator().next().getKey();
        }
        return getOrganization();
    }

    /**
     * Gets the ProviderID for the schedulable provider related to the direct schedule organization
     * returned from {@link #getDirectScheduleOrganization()}
     *
     * @return the provider id related to the current direct schedule organization being used.
     */
    public String getDirectScheduleProviderId() {
        // Returns null when direct scheduling is not allowed. With a true flag and an empty map,
        // it falls back to this provider's own ID.
        if (!isDirectScheduleAllowed()) {
            return null;
        }
        if (directScheduleOrganizations != null && directScheduleOrganizations.size() > 0) {
            return directScheduleOrganizations.entrySet().iterator().next().getValue();
        }
        // The flag alone allowed scheduling, so this provider's own ID is used, matching the
        // getOrganization fallback.
        return getId();
    }

    /**
     * Gets the ProviderID for the provider related to the message organization
     * returned from {@link #getMessageOrganization()}
     *
     * @return the provider id related to the current message organization being used.
     */
    public String getMessageProviderId() {
        // Returns null when messaging is not allowed; otherwise it is the value of the same first
        // map entry getMessageOrganization uses.
        if (!canMessageProvider()) {
            return null;
        }
        if (messageOrganizations != null && messageOrganizations.size() > 0) {
            return messageOrganizations.entrySet().iterator().next().getValue();
        }
        return getId();
    }

    /**
     * Gets the ProviderID for the schedulable provider related to the request appointment
     * organization returned from {@link #getRequestAppointmentOrganization()}
     *
     * @return the provider id related to the current request appointment organization being used.
     */
    public String getRequestAppointmentProviderId() {
        // Returns null when requesting an appointment is not allowed; the pairing with
        // getRequestAppointmentOrganization is the same as for direct scheduling.
        if (!canRequestAppointmentProvider()) {
            return null;
        }
        if (requestAppointmentOrganizations != null && requestAppointmentOrganizations.size() > 0) {
            return requestAppointmentOrganizations.entrySet().iterator().next().getValue();
        }
        return getId();
    }

    /**
     * Gets the careTeamStatus
     * @return The provider's care team status
     */
    public ProviderCareTeamStatus getCareTeamStatus() {
        // May be null; see the field.
        return careTeamStatus;
    }

    public String getSpecialtyName() {
        // Sources are tried in order, each looking only at element 0: the first role's specialty,
        // then the first specialty, then the first department's specialty. Example: if role 0 has
        // no specialty name, a specialty on role 1 is ignored and specialties[0] is used instead.
        if (providerRoles != null && providerRoles.length > 0 && ProviderRole.getSpecialty
                (providerRoles[0]) != null && !StringUtils.isNullOrWhiteSpace(ProviderRole
                .getSpecialty(providerRoles[0]).name)) {
            return ProviderRole.getSpecialty(providerRoles[0]).name;
        } else if (specialties != null && specialties.length > 0 && !StringUtils.isNullOrWhiteSpace
                (specialties[0].name)) {
            return specialties[0].name;
        } else if (departments != null && departments.length > 0 && Department2.getSpecialty
                (departments[0]) != null && !StringUtils
                .isNullOrWhiteSpace(Department2.getSpecialty(departments[0]).name)) {
            return Department2.getSpecialty(departments[0]).name;
        }
        // Empty string when no source has a non-blank name, so the specialty comparator sorts this
        // provider last.
        return "";
    }

    /**
     * Comes straight from the HasAccessToCommCenter field.
     */
    public boolean hasCommCenterAccessFlag() {
        return hasCommCenterAccess;
    }

    /**
     * Creates a copy of this object set up for direct scheduling in this organization based on
     * the content of DirectScheduleProviderId and DirectScheduleOrganization, or else for
     * requesting an appointment if that is allowed.
     *
     * @return a new CareTeamProvider that is configured for direct scheduling
     */
    public CareTeamProvider copyForDirectSchedule() {
        // The copy shares the roles, flags and organization maps with this instance. Only its
        // provider ID and organization array are replaced below.
        CareTeamProvider careTeamProvider = new CareTeamProvider(this);

        if (careTeamProvider.isDirectScheduleAllowed()) {
            // Both getters read the copy's shared maps, so the ID and organization come from the
            // same first entry.
            careTeamProvider.setProviderId(careTeamProvider.getDirectScheduleProviderId());
            careTeamProvider.setOrganizations(new ProviderOrganization[]{careTeamProvider
                    .getDirectScheduleOrganization()});
        } else if (careTeamProvider.canRequestAppointmentProvider()) {
            careTeamProvider.setProviderId(careTeamProvider.getRequestAppointmentProviderId());
            careTeamProvider.setOrganizations(new ProviderOrganization[]{careTeamProvider
                    .getRequestAppointmentOrganization()});
        }

        return careTeamProvider;
    }

    /**
     * Creates a copy of this object set up for messaging in this organization based on
     * the content of MessageProviderId and MessageOrganization.
     *
     * @return a new CareTeamProvider that is configured for messaging
     */
    public CareTeamProvider copyForMessage() {
        CareTeamProvider careTeamProvider = new CareTeamProvider(this);
        // No capability check is done here. When messaging is not allowed, the getters return null
        // and an empty organization, and the copy receives those.
        careTeamProvider.setProviderId(careTeamProvider.getMessageProviderId());
        careTeamProvider.setOrganizations(new ProviderOrganization[]{careTeamProvider.getMessageOrganization()});
        return careTeamProvider;
    }

    public boolean isExternalOrganization() {
        // Always uses the base organization, not any of the per-action organizations.
        return getOrganization().isExternal();
    }

    /**
     * Returns whether or not the provider is hidden.
     *
     * @return Whether or not the provider is hidden
     */
    public boolean isHidden() {
        // A null status compares unequal, so it reports not hidden.
        return careTeamStatus == ProviderCareTeamStatus.Hidden;
    }

    /**
     * Returns whether new scheduling is enabled for this provider.
     *
     * @return True if new scheduling is enabled, false if it's not.
     */
    public boolean isNewSchedulingEnabledFlag() {

        return isNewSchedulingEnabled;
    }


    @Override public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first. Every write below must stay in the same order as
        // the reads in the Parcel constructor, or later fields will be read from the wrong bytes.
        super.writeToParcel(dest, flags);
        dest.writeTypedArray(providerRoles, flags);
        dest.writeTypedArray(specialties, flags);
        dest.writeTypedArray(departments, flags);
        // Booleans go out as single bytes of 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (canMessage ? 1 : 0));
        dest.writeByte((byte) (canRequestAppointment ? 1 : 0));
        dest.writeByte((byte) (isNewSchedulingEnabled ? 1 : 0));
        dest.writeByte((byte) (canDirectScheduleFlag ? 1 : 0));
        dest.writeByte((byte) (canViewProviderDetails ? 1 : 0));
        dest.writeByte((byte) (canHideProvider ? 1 : 0));
        // A null status is written as the NoStatus value, narrowed to a byte.
        dest.writeByte(
                (byte) (careTeamStatus == null ? ProviderCareTeamStatus.NoStatus : careTeamStatus)
                        .getValue());
        dest.writeByte((byte) (hasCommCenterAccess ? 1 : 0));
        // The three maps are written in the order message, direct schedule, request appointment,
        // matching the reads.
        dest.writeMap(messageOrganizations);
        dest.writeMap(directScheduleOrganizations);
        dest.writeMap(requestAppointmentOrganizations);
    }

    public void setCareTeamStatus(ProviderCareTeamStatus newCareTeamStatus) {
        careTeamStatus = newCareTeamStatus;
    }

    private CareTeamProvider(Parcel in) {
        // Reads mirror writeToParcel step for step, starting with the base class's fields.
        super(in);
        providerRoles = in.createTypedArray(ProviderRole.CREATOR);
        specialties = in.createTypedArray(Specialty.CREATOR);
        departments = in.createTypedArray(Department2.CREATOR);
        canMessage = in.readByte() != 0;
        canRequestAppointment = in.readByte() != 0;
        isNewSchedulingEnabled = in.readByte() != 0;
        canDirectScheduleFlag = in.readByte() != 0;
        canViewProviderDetails = in.readByte() != 0;
        canHideProvider = in.readByte() != 0;
        careTeamStatus = ProviderCareTeamStatus.fromValue(in.readByte());
        hasCommCenterAccess = in.readByte() != 0;
        // The field initializers have already created empty HashMaps, so readMap fills them in
        // place. ProviderOrganization's class loader is passed so the map keys can be rebuilt.
        in.readMap(messageOrganizations, ProviderOrganization.class.getClassLoader());
        in.readMap(directScheduleOrganizations, ProviderOrganization.class.getClassLoader());
        in.readMap(requestAppointmentOrganizations, ProviderOrganization.class.getClassLoader());
    }

    /**
     * Required by Parcelable; rebuilds instances through the private Parcel constructor.
     */
    public static final Creator<CareTeamProvider> CREATOR = new Creator<CareTeamProvider>() {
        @Override
        public CareTeamProvider createFromParcel(Parcel in) {
            return new CareTeamProvider(in);
        }

        @Override
        public CareTeamProvider[] newArray(int size) {
            return new CareTeamProvider[size];
        }
    };

    public boolean isDirectScheduleAllowed() {
        // Same precedence as canMessageProvider. For example, a false flag with one map entry
        // still allows direct scheduling.
        return directScheduleOrganizations != null && directScheduleOrganizations.size() > 0
                   || canDirectScheduleFlag;
    }

    /**
     * Creates a copy of this object.
     *
     * @param original A CareTeamProvider to copy.
     */
    private CareTeamProvider(CareTeamProvider original) {
        // Assigns the same array and map references rather than cloning them. A change to a map
        // through one object is seen through the other, and the fresh HashMaps from the field
        // initializers are discarded.
        super(original);
        providerRoles = original.providerRoles;
        specialties = original.specialties;
        departments = original.departments;
        canMessage = original.canMessage;
        canRequestAppointment = original.canRequestAppointment;
        isNewSchedulingEnabled = original.isNewSchedulingEnabled;
        canDirectScheduleFlag = original.canDirectScheduleFlag;
        canViewProviderDetails = original.canViewProviderDetails;
        canHideProvider = original.canHideProvider;
        careTeamStatus = original.careTeamStatus;
        hasCommCenterAccess = original.hasCommCenterAccess;

        messageOrganizations = original.messageOrganizations;
        directScheduleOrganizations = original.directScheduleOrganizations;
        requestAppointmentOrganizations = original.requestAppointmentOrganizations;
    }

    /**
     * Department entry from the service. Only its specialty is read, through getSpecialty, as the
     * last source in getSpecialtyName.
     */
    private static class Department2 implements Parcelable {
        @SerializedName("ID")
        private final String id;
        @SerializedName("Name")
        private final String name;
        @SerializedName("Specialty")
        private final Specialty specialty;

        /**
         * Reads id, name, then specialty, the same order writeToParcel writes them.
         */
        private Department2(Parcel in) {
            id = in.readString();
            name = in.readString();
            // readParcelable rebuilds the specialty or returns null, so getSpecialtyName's null
            // check on it still applies after a parcel round trip.
            specialty = in.readParcelable(Department2.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeParcelable(specialty, flags);
        }

        public static final Creator<Department2> CREATOR = new Creator<Department2>() {
            @Override
            public Department2 createFromParcel(Parcel in) {
                return new Department2(in);
            }

            @Override
            public Department2[] newArray(int size) {
                return new Department2[size];
            }
        };

        /**
         * Static accessor for the private specialty field, used by getSpecialtyName.
         */
        static Specialty getSpecialty(Department2 Department2) {
            return Department2.specialty;
        }
    }

    /**
     * One role of a provider. Any of its three coded values may be null, which each caller checks
     * before reading value or name.
     */
    private static class ProviderRole implements Parcelable {
        @SerializedName("Relationship")
        private final Relationship relationship;
        @SerializedName("PCPType")
        private final PcpType pcpType;
        @SerializedName("Specialty")
        private final Specialty specialty;

        /**
         * Reads relationship, PCP type, then specialty; writeToParcel must keep the same order.
         */
        private ProviderRole(Parcel in) {
            relationship = in.readParcelable(Relationship.class.getClassLoader());
            pcpType = in.readParcelable(PcpType.class.getClassLoader());
            specialty = in.readParcelable(Specialty.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(relationship, flags);
            dest.writeParcelable(pcpType, flags);
            dest.writeParcelable(specialty, flags);
        }

        public static final Creator<ProviderRole> CREATOR = new Creator<ProviderRole>() {
            @Override
            public ProviderRole createFromParcel(Parcel in) {
                return new ProviderRole(in);
            }

            @Override
            public ProviderRole[] newArray(int size) {
                return new ProviderRole[size];
            }
        };

        /**
         * Static accessors below let the outer class read the private role fields.
         */
        static Relationship getRelationship(ProviderRole providerRole) {
            return providerRole.relationship;
        }

        static PcpType getPcpType(ProviderRole providerRole) {
            return providerRole.pcpType;
        }

        static Specialty getSpecialty(ProviderRole providerRole) {
            return providerRole.specialty;
        }
    }

    /**
     * Adds only a CREATOR so readParcelable can rebuild the right subtype; fields and parceling
     * come from CodedValue.
     */
    private static class Relationship extends CodedValue {
        private Relationship(Parcel in) {
            super(in);
        }

        public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
            @Override
            public Relationship createFromParcel(Parcel in) {
                return new Relationship(in);
            }

            @Override
            public Relationship[] newArray(int size) {
                return new Relationship[size];
            }
        };
    }

    /**
     * PCP type; a value of "1" marks the provider as PCP in isPcp and getRolesText.
     */
    private static class PcpType extends CodedValue {
        private PcpType(Parcel in) {
            super(in);
        }

        public static final Creator<PcpType> CREATOR = new Creator<PcpType>() {
            @Override
            public PcpType createFromParcel(Parcel in) {
                return new PcpType(in);
            }

            @Override
            public PcpType[] newArray(int size) {
                return new PcpType[size];
            }
        };
    }

    /**
     * Specialty coded value, used directly in the Specialties array and nested inside roles and
     * departments.
     */
    private static class Specialty extends CodedValue {
        private Specialty(Parcel in) {
            super(in);
        }

        public static final Creator<Specialty> CREATOR = new Creator<Specialty>() {
            @Override
            public Specialty createFromParcel(Parcel in) {
                return new Specialty(in);
            }

            @Override
            public Specialty[] newArray(int size) {
                return new Specialty[size];
            }
        };
    }

    /**
     * Shared code-and-display-name pair: value holds the code compared against "1" for PCP, and
     * name holds the text shown in role and specialty labels.
     */
    private static abstract class CodedValue implements Parcelable {
        @SerializedName("Value")
        final String value;
        @SerializedName("Name")
        final String name;

        /**
         * Reads value, then name, matching writeToParcel.
         */
        private CodedValue(Parcel in) {
            value = in.readString();
            name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(value);
            dest.writeString(name);
        }
    }
}
