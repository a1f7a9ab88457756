package epic.mychart.android.library.sharedmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.IWPProvider;
import epic.mychart.android.library.clinical.RoleInfo;
import epic.mychart.android.library.clinical.VisitType;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.custominterfaces.NamedItem;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.images.ImageCache;
import epic.mychart.android.library.images.ProviderImageDescriptor;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.TextHelper;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

    /**
     * A class for encapsulating information about a provider/resource, as well as department
     * information for multi-department scenarios.
     */
    public class Provider implements IParcelable, NamedItem, Comparable<Provider>, IWPProvider, ProviderImageDescriptor, IAppointmentComponentAPI.IAppointmentProvider, IMessagingComponentAPI.IMessageProvider
    {
        private final ArrayList<String> departmentIds = new ArrayList<>();
        private boolean pcpFlag;
        @SerializedName("CanDirectSchedule")
        private boolean canDirectSchedule;
        @SerializedName("CanRequestAppointment")
        private boolean canRequestAppointment;
        @SerializedName("CanMessage")
        private boolean canMessage;
        private boolean canRequestCustomAppointment;
        private boolean hasNoProviderRecord;
        private int waitTimeSeconds;
        private boolean nameEncrypted = false;
        @SerializedName("IsNewSchedulingEnabled")
        private boolean isNewSchedulingEnabled;

        @SerializedName("ObjectID")
        private String id = "";
        private boolean idEncrypted = false;

        private final ArrayList<Category> languages = new ArrayList<>(1);

        /**
         * The name of this Provider.
         */
        @SerializedName("Name")
        private String name = "";

        @Override
        public String getName() {
            // Only providers created with nameEncrypted true have their stored name converted from
            // HTML when read. The raw value is what gets parceled.
            if (nameEncrypted) {
                return TextHelper.htmlToText(name);
            }
            return name;
        }

        private void setName(String name) {
            this.name = name;
        }

        /**
         * Create a provider object, marking whether its name needs to be decoded when read
         */
        public Provider(boolean nameEncrypted) {
            this();
            this.nameEncrypted = nameEncrypted;
        }

        /**
         * The photo url of this Provider.
         */
        @SerializedName("PhotoURL")
        private String photoUrl = "";

        private void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        @SerializedName("Specialties")
        private final ArrayList<Category> specialties = new ArrayList<>(1);

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        private String phone = "";

        private final Category sex;
        private String departmentName = "";

        private String pcpType = "";
        private String outOfContactEndDate = "";
        private String address = "";
        private String blobPhotoUrl;
        @SerializedName("HasPhotoOnBlob")
        private boolean hasPhotoOnBlob;
        @SerializedName("HasAccessToCommCenter")
        private boolean hasAccessToCommCenter;
        private ProviderType providerType;
        @SerializedName("ProviderRoles")
        private List<RoleInfo> providerRoles = new ArrayList<>();
        private List<VisitType> visitTypes = new ArrayList<>();
        @SerializedName("Departments")
        private List<Department> departments = new ArrayList<>();
        private final Department department;
        private String infoBlurbUrl = "";
        private String webPageUrl = "";
        @SerializedName("ProviderCareTeamStatus")
        private ProviderCareTeamStatus careTeamStatus;

        @SerializedName("orgInfo")
        private final List<OrganizationInfo> orgInfo = new ArrayList<>();

        @JsonAdapter(GsonUtil.ListToMapAdapter.class)
        @SerializedName("MessageOrgsWithProvIDs")
        private Map<OrganizationInfo, String> messageOrgsWithProvIds = new HashMap<OrganizationInfo, String>();

        @JsonAdapter(GsonUtil.ListToMapAdapter.class)
        @SerializedName("DirectScheduleOrgsWithProvIDs")
        private Map<OrganizationInfo, String> directScheduleOrgsWithProvIds = new HashMap<OrganizationInfo, String>();

        @JsonAdapter(GsonUtil.ListToMapAdapter.class)
        @SerializedName("RequestAppointmentOrgsWithProvIDs")
        private Map<OrganizationInfo, String> requestAppointmentOrgsWithProvIds = new HashMap<OrganizationInfo, String>();

        /**
         * @return A boolean of whether or not the primary organization is enabled.
         */
        public boolean isPrimaryOrgEnabled() {
            // getOrganization returns null when orgInfo is empty, so this check avoids a
            // NullPointerException.
            return getOrganization() != null && getOrganization().isExternal();
        }

        @Override
        public OrganizationInfo getOrganization() {
            // The first entry in orgInfo is treated as the primary organization, so its order
            // matters.
            if (getOrgInfoList().size() > 0) {
                return getOrgInfoList().get(0);
            }
            return null;
        }

        /**
         * Gets the department object associated with this provider.
         */
        public Department getDepartment() {
            return department;
        }

        @Override
        public String getProviderId()
        {
            return TextHelper.trimToEmpty(getId());
        }

        /**
         * @return A boolean of whether or not this provider is hidden from the care team.
         */
        public boolean isCareTeamHidden() {
            return careTeamStatus == ProviderCareTeamStatus.Hidden;
        }

        /**
         * @return A String of the address or an empty String
         */
        public String getDepartmentAddress() {
            // Department text wins over its structured address, and both win over the plain
            // address field. Whitespace-only values count as missing.
            if (department != null) {
                if (!StringUtils.isNullOrWhiteSpace(department.getAddress())) {
                    return department.getAddress();
                } else if (department.getAddress() != null &&
                        !StringUtils.isNullOrWhiteSpace(department.getAddress().toString())) {
                    return department.getAddress().toString();
                }
            }

            return address;
        }

        /**
         * Gets the list of department Ids associated with this provider.
         */
        public ArrayList<String> getDepartmentIds() {
            return departmentIds;
        }

        /**
         * Gets the name of a Provider's department. In some cases, there may not be a department
         * and the name will return an empty string.
         */
        public String getDepartmentName() {
            // A department name set by the department object overrides the separate departmentName
            // field.
            if (department != null && !StringUtils.isNullOrWhiteSpace(department.getName())) {
                return department.getName();
            }
            return departmentName;
        }

        private void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }


        /**
         * Gets the id of this Provider.
         *
         * @return A string representing the provider's id.
         */
        @Override
        public String getId() {
            return id;
        }

        private void setId(String id) {
            this.id = id;
        }

        @Override
        public boolean isIdEncrypted() {
            return idEncrypted;
        }

        private void setIdEncrypted(boolean idEncrypted) {
            this.idEncrypted = idEncrypted;
        }

        /**
         * @return true if a provider is a primary care provider, false otherwise (or null).
         */
        @Override
        public boolean isPcp() {
            return pcpFlag;
        }

        private void setPcpFlag(String isPcp) {
            // Any text other than a case-insensitive "true", including null, gives false.
            this.pcpFlag = Boolean.parseBoolean(isPcp);
        }

        @Override
        public String getPcpType() { return pcpType; }
        private void setPcpType(String pcpType) { this.pcpType = pcpType; }

        /**
         * Gets the date of the end of the provider's out of contact range. This field may not be populated.
         */
        @Override
        public Date getOutOfContactEndDate()
        {
            // The raw string is stored and parsed on every call, so a badly formed date shows up
            // only when this getter is read.
            return DateUtil.parseDate(outOfContactEndDate, DateUtil.DateFormatType.SERVER_DATE);
        }

        private void setOutOfContactEndDate(String outOfContact) {
            this.outOfContactEndDate = outOfContact;
        }

        public void setAddress(String address) { this.address = address; }

        private void setProviderType(String providerType) {
            try
            {
                // Text that is not a number, or a number with no matching type, both end up as
                // ERROR.
                this.providerType = ProviderType.valueOf(Integer.parseInt(providerType));
            } catch(Exception e)
            {
                this.providerType = ProviderType.ERROR;
            }
        }

        private void setWaitTimeSeconds(String waitTimeSeconds) {
            try {
                // Text that is missing or not a number gives 0 rather than failing the parse.
                this.waitTimeSeconds = Integer.parseInt(waitTimeSeconds);
            } catch (Exception e) {
                this.waitTimeSeconds = 0;
            }
        }

        private List<Department> getDepartments() { return departments; }
        private List<RoleInfo> getProviderRoles() { return providerRoles; }

        /**
         * Gets the list of specialties associated with this provider.
         */
        private ArrayList<Category> getSpecialties() {
            return specialties;
        }

        @Override
        public boolean canDirectSchedule()
        {
            return canDirectSchedule;
        }

        public List<OrganizationInfo> getOrgInfoList() { return orgInfo; }

        /**
         * Gets the blob photo URL if there is one, otherwise the photo URL
         */
        @Override
        public String getPhotoUrl()
        {
            // A blob URL that is neither null nor empty takes priority over photoUrl.
            return !TextHelper.isNullOrEmpty((CharSequence) blobPhotoUrl) ? blobPhotoUrl : photoUrl;
        }

        @Override
        public boolean isBlobPhoto()
        {
            return hasPhotoOnBlob;
        }

        public boolean hasAccessToCommCenter()
        {
            return hasAccessToCommCenter;
        }

        public boolean isNewSchedulingEnabled() {
            return isNewSchedulingEnabled;
        }

        /**
         * An enum that stores the possible provider types.
         */
        private enum ProviderType
        {
            ERROR(-1),//Sentinel value for marking error parsing provider types
            UNKNOWN(0),
            PROVIDER(1),
            RESOURCE(2),
            CLASS(3);

            private int value;

            /**
             * Creates a provider type with the specified integer value.
             *
             * @param value The integer value of this enum.
             */
            ProviderType(int value) {
            this.value = value;
            }

            /**
             * Gets the assigned integer value of a {@code ProviderType}.
             *
             * @return The value of this enum.
             */
            public int getValue() {
                return this.value;
            }

            /**
             * Gets the equivalent {@code ProviderType}, if valid, for the specified integer value.
             *
             * @param value The value to get a {@code ProviderType} for.
             * @return The matching {@code ProviderType}, or {@code ProviderType.ERROR} if no match was found.
             */
            public static ProviderType valueOf(int value) {
                // Loop through the list of providerType to find a match.
                for (ProviderType providerType : values()) {
                    // Returns ERROR both for -1 and for any unmatched value, so ERROR cannot tell
                    // the two apart.
                    if (providerType.getValue() == value)
                    {
                        return providerType;
                    }
                }
                // An appropriate value was not found.
                return ERROR;
            }
        }


        /**
         * A provider status about this provider's care team status
         */
        public enum ProviderCareTeamStatus {
            @SerializedName("0")
            NoStatus(0),

            @SerializedName("1")
            Hidden(1);

            private int _value;

            ProviderCareTeamStatus(int value) {
                _value = value;
            }

            /**
             * The value attached to this provider status
             * @return A integer value
             */
            public int getValue() {
                return _value;
            }

            /**
             * @return A providerStatus based on a integer value
             * @param value A integer that represents the provider status
             */
            public static ProviderCareTeamStatus fromValue(int value) {
                for( ProviderCareTeamStatus state : ProviderCareTeamStatus.values()) {
                    if (state.getValue() == value) {
                        return state;
                    }
                }
                // Unlike ProviderType.valueOf, an unmatched value gives null, not a fallback
                // constant.
                return null;
            }
        }


        /**
         * Creates a new instance of the Provider class.
         */
        public Provider()
        {
            this.sex = new Category();
            this.department = new Department();
        }

        /**
         * Creates a new instance of the Provider class from an existing Provider.
         *
         * @param existingProvider The existing Provider to copy values from.
         */
        public Provider(Provider existingProvider)
        {
            // This copies only some fields. Phone, address, languages, specialties, roles, visit
            // types, departments, photo-on-blob and others keep their defaults.
            this.departmentIds.addAll(existingProvider.departmentIds);
            this.id = existingProvider.id;
            this.idEncrypted = existingProvider.idEncrypted;
            this.pcpFlag = existingProvider.pcpFlag;
            this.canDirectSchedule = existingProvider.canDirectSchedule;
            this.canRequestAppointment = existingProvider.canRequestAppointment;
            this.canMessage = existingProvider.canMessage;
            this.name = existingProvider.name;
            this.nameEncrypted = existingProvider.nameEncrypted;
            this.photoUrl = existingProvider.photoUrl;
            this.sex = existingProvider.sex;
            this.departmentName = existingProvider.departmentName;
            this.pcpType = existingProvider.pcpType;
            // department and sex are final and shared with the source, not duplicated.
            this.department = existingProvider.department;
            this.blobPhotoUrl = existingProvider.blobPhotoUrl;
            // orgInfo is copied into a new list, so setOrgInfo on the copy leaves the source
            // unchanged.
            this.orgInfo.addAll( existingProvider.orgInfo );

            this.careTeamStatus = existingProvider.careTeamStatus;
            // The maps are shared by reference. Parsing XML into either provider clears and
            // refills the map both of them see.
            this.messageOrgsWithProvIds = existingProvider.messageOrgsWithProvIds;
            this.directScheduleOrgsWithProvIds = existingProvider.directScheduleOrgsWithProvIds;
            this.requestAppointmentOrgsWithProvIds = existingProvider.requestAppointmentOrgsWithProvIds;
        }

        public Provider(String id, String name, String photoUrl, String blobPhotoUrl,
                        String outOfContactEnd, boolean canMessage,
                        boolean isNameEncrypted, boolean hasPhotoOnBlob,
                        boolean isPcp, String pcpType, boolean external, String departmentName, String specName,
                        boolean isIdEncrypted)
        {
            this.sex = new Category();
            this.department = new Department();
            this.setId(id);
            this.setName(name);
            this.setPhotoUrl(photoUrl);
            this.blobPhotoUrl = blobPhotoUrl;
            this.setOutOfContactEndDate(outOfContactEnd);
            this.canMessage = canMessage;
            this.nameEncrypted = isNameEncrypted;
            this.hasPhotoOnBlob = hasPhotoOnBlob;
            this.pcpFlag = isPcp;
            this.setPcpType(pcpType);
            OrganizationInfo org = new OrganizationInfo( external );
            // The list starts empty, so clearing it here has no effect. The provider gets exactly
            // one organization, built from the external flag.
            orgInfo.clear();
            orgInfo.add(org);

            Category deptCat  = new Category();
            deptCat.setName( departmentName );

            Category specCat = new Category();
            specCat.setName( specName );

            // The department name and specialty name go into a single role, which
            // getDisplaySpecialty then reads before the specialty and department lists.
            RoleInfo role = new RoleInfo( deptCat, specCat );
            this.providerRoles.clear();
            this.providerRoles.add(role);

            setIdEncrypted(isIdEncrypted);
        }

        public void setOrgInfo( List<OrganizationInfo> orgInfoList ){
            orgInfo.clear();
            orgInfo.addAll( orgInfoList );
        }

        @Override
        public String getCacheKey()
        {
            // The cache key uses the trimmed id together with the primary organization, which may
            // be null.
            return ImageCache.getProviderKey(getProviderId(), getOrganization());
        }

        @Override
        public String getImageId()
        {
            return getPhotoUrl();
        }

        /**
         * Creates a shallow copy of the current Provider that uses the direct schedule provider ID and
         * organization, or else the request appointment provider ID and organization.
         *
         * @return A copy of this provider prepared for scheduling
         */
        public Provider copyForScheduling(){
            // The copy shares sex, department and the three org maps with this provider, so
            // changing those through the copy also changes the original.
            Provider copy = new Provider( this );
            List<OrganizationInfo> orgInfo = new ArrayList<>();

            // Direct scheduling takes priority over request appointment. If neither is available,
            // the copy keeps the original id and organizations.
            if( copy.hasDirectScheduleOrgs() ){
                copy.setCopyId( copy.getDirectScheduleProviderId() );
                orgInfo.add( copy.getDirectScheduleOrg() );
                copy.setOrgInfo( orgInfo );
            }else if( copy.hasRequestAppointmentOrgs() ){
                copy.setCopyId(copy.getRequestAppointmentProviderId());
                orgInfo.add(copy.getRequestAppointmentOrg());
                copy.setOrgInfo( orgInfo );
            }

            return copy;
        }

        /**
         * Creates a shallow copy of the current Provider that uses the message provider ID and
         * organization.
         *
         * @return A copy of this provider prepared for messaging
         */
        public Provider copyForMessage(){
            // This is a shallow copy. setOrgInfo replaces only the copy's own orgInfo list.
            Provider copy = new Provider( this );
            copy.setCopyId( copy.getMessageProviderId() );
            List<OrganizationInfo> orgInfo = new ArrayList<>();
            orgInfo.add( copy.getMessageOrg() );
            copy.setOrgInfo( orgInfo );
            return copy;
        }

        public void setCopyId( String copyId ){
            this.id = copyId;
        }

        /**
         * @return the first direct schedule org, the primary organization if none are mapped, or a new
         * blank organization if the provider cannot be direct scheduled
         */
        public OrganizationInfo getDirectScheduleOrg(){
            // With no mapped organizations and no canDirectSchedule flag, this returns a new blank
            // organization rather than null. Callers can use the result without a null check.
            if( !hasDirectScheduleOrgs() ){
                return new OrganizationInfo();
            }

            // Iterating a HashMap has no defined order, so "first" means whichever entry comes up
            // first. The organization chosen here and the ID from getDirectScheduleProviderId both
            // come from the first entry of the same unchanged map.
            if( directScheduleOrgsWithProvIds != null && directScheduleOrgsWithProvIds.size() > 0 ){
                OrganizationInfo orgInfo;
                Iterator<Map.Entry<OrganizationInfo, String>> it = directScheduleOrgsWithProvIds.entrySet().iterator();
                Map.Entry<OrganizationInfo, String> entry = it.next();
                orgInfo = entry.getKey();
                return orgInfo;
            }

            // This is reached only when the map is empty but canDirectSchedule is true. It returns
            // the primary organization, which is null if orgInfo is empty.
            return getOrganization();
        }


        /**
         * @return the first message org, the primary organization if none are mapped, or a new
         * blank organization if the provider cannot be messaged
         */
        public OrganizationInfo getMessageOrg(){
            if( !hasMessageOrgs() ){
                return new OrganizationInfo();
            }

            // The same unordered first entry is read by getMessageProviderId, so the returned
            // organization and ID belong together.
            if( messageOrgsWithProvIds != null && messageOrgsWithProvIds.size() > 0 ){
                OrganizationInfo orgInfo;
                Iterator<Map.Entry<OrganizationInfo, String>> it = messageOrgsWithProvIds.entrySet().iterator();
                Map.Entry<OrganizationInfo, String> entry = it.next();
                orgInfo = entry.getKey();
                return orgInfo;
            }

            return getOrganization();
        }

        /**
         * @return the first request appointment org, the primary organization if none are mapped, or a new
         * blank organization if appointments cannot be requested with the provider
         */
        public OrganizationInfo getRequestAppointmentOrg(){
            if( !hasRequestAppointmentOrgs() ){
                return new OrganizationInfo();
            }

            // The same unordered first entry is read by getRequestAppointmentProviderId, so the
            // returned organization and ID belong together.
            if( requestAppointmentOrgsWithProvIds != null && requestAppointmentOrgsWithProvIds.size() > 0 ){
                OrganizationInfo orgInfo;
                Iterator<Map.Entry<OrganizationInfo, String>> it = requestAppointmentOrgsWithProvIds.entrySet().iterator();
                Map.Entry<OrganizationInfo, String> entry = it.next();
                orgInfo = entry.getKey();
                return orgInfo;
            }

            return getOrganization();
        }

        /**
         * @return the corresponding direct schedule provider ID for the provider if that provider is valid or the normal provider ID if it is an unmatched ID
         */
        public String getDirectScheduleProviderId(){

            // Unlike the org getters, this returns null, not a blank value, when direct scheduling
            // is not possible.
            if( !hasDirectScheduleOrgs() ){
                return null;
            }

            if( directScheduleOrgsWithProvIds != null && directScheduleOrgsWithProvIds.size() > 0 ){
                String directScheduleProvId;
                Iterator<Map.Entry<OrganizationInfo, String>> it = directScheduleOrgsWithProvIds.entrySet().iterator();
                Map.Entry<OrganizationInfo, String> entry = it.next();
                directScheduleProvId = entry.getValue();
                return directScheduleProvId;
            }

            // With no mapped IDs but the flag set, the provider's own id is used together with the
            // primary organization.
            return getId();
        }

        /**
         * @return the corresponding message ID for the provider if the provider is valid or the normal provider ID if it is an unmatched ID
         */
        public String getMessageProviderId(){

            // Returns null when the provider cannot be messaged. copyForMessage then sets the
            // copy's id to null, and hashCode and equals will throw on that copy.
            if( !hasMessageOrgs() ){
                return null;
            }

            if( messageOrgsWithProvIds != null && messageOrgsWithProvIds.size() > 0 ){
                String messageProvId;
                Iterator<Map.Entry<OrganizationInfo, String>> it = messageOrgsWithProvIds.entrySet().iterator();
                Map.Entry<OrganizationInfo, String> entry = it.next();
                messageProvId = entry.getValue();
                return messageProvId;
            }

            return getId();
        }

        /**
         * @return the corresponding request appointment ID for the provider if the provider is valid or the normal
         * provider ID if it is an unmatched ID, or null if appointments cannot be requested with the provider
         */
        public String getRequestAppointmentProviderId(){

            if( !hasRequestAppointmentOrgs() ){
                return null;
            }

            if( requestAppointmentOrgsWithProvIds != null && requestAppointmentOrgsWithProvIds.size() > 0 ){
                String messageProvId;
                Iterator<Map.Entry<OrganizationInfo, String>> it = requestAppointmentOrgsWithProvIds.entrySet().iterator();
                Map.Entry<OrganizationInfo, String> entry = it.next();
                messageProvId = entry.getValue();
                return messageProvId;
            }

            return getId();
        }

        /**
         * @return true if there is at least one org with which we can communicate with this provider,
         * otherwise whether the provider can be messaged
         */
        public boolean hasMessageOrgs(){
            // Any mapped organization counts as messageable even if canMessage is false.
            if( messageOrgsWithProvIds != null && messageOrgsWithProvIds.size() > 0 ) {
                return true;
            }
            return  canMessage;
        }

        /**
         * @return true if there is at least one org with which we can direct schedule with this provider,
         * otherwise whether the provider can be direct scheduled
         */
        public boolean hasDirectScheduleOrgs(){
            if( directScheduleOrgsWithProvIds != null && directScheduleOrgsWithProvIds.size() > 0 ) {
                return true;
            }
            return  canDirectSchedule;
        }

        /**
         * @return true if there is at least one org with which we can request an appointment with the provider,
         * otherwise whether appointments can be requested with the provider
         */
        public boolean hasRequestAppointmentOrgs(){
            if( requestAppointmentOrgsWithProvIds != null && requestAppointmentOrgsWithProvIds.size() > 0 ) {
                return true;
            }
            return  canRequestAppointment;
        }

        @Override
        public PEOrganizationInfo getPEOrganization() {
            // Uses the same priority as copyForScheduling: direct schedule first, then request
            // appointment, then the primary organization.
            OrganizationInfo info = this.hasDirectScheduleOrgs() ? getDirectScheduleOrg() :  this.hasRequestAppointmentOrgs() ? getRequestAppointmentOrg() : getOrganization();
            // Only the getOrganization branch can return null, when orgInfo is empty. A blank
            // organization stands in so the constructor call below does not fail.
            if (info == null) {
                info = new OrganizationInfo();
            }
            return new PEOrganizationInfo(info.getOrganizationId(), info.getOrganizationName(), info.getLogoUrl(), info.getLinkStatus().getValue(), info.isExternal());
        }

        @Override
        public PEOrganizationInfo getPEOrganizationForMessage() {
            OrganizationInfo info = this.hasMessageOrgs() ? getMessageOrg() : getOrganization();
            if (info == null) {
                info = new OrganizationInfo();
            }
            return new PEOrganizationInfo(info.getOrganizationId(), info.getOrganizationName(), info.getLogoUrl(), info.getLinkStatus().getValue(), info.isExternal());
        }

        /**
         * @return the corresponding role label or an empty string
         */
        public CharSequence getDisplayRole(Context context){
            List<RoleInfo> roles = getProviderRoles();

            if( roles != null && roles.size() > 0 ) {
                for( RoleInfo info : roles ){
                    // For each role in order, a relationship name wins. Otherwise PCP type "1"
                    // gives the localized PCP label, and any other non-blank type text is used as
                    // is.
                    if( info.getRelationship() != null && !StringUtils.isNullOrWhiteSpace( info.getRelationship().getName() ) ){
                        return info.getRelationship().getName();
                    }else if( info.getPcpType() != null ){
                        if( "1".equals(  info.getPcpType().getValue() ) ){
                            return context.getString( R.string.wp_provider_pcp );
                        }else if( !StringUtils.isNullOrWhiteSpace( info.getPcpType().getName() ) ){
                            return info.getPcpType().getName();
                        }
                    }
                }
            }

            return "";
        }

        /**
         * @return the corresponding specialty label or an empty string
         */
        public CharSequence getDisplaySpecialty(){
            List<RoleInfo> roles = getProviderRoles();
            List<Category> specs;
            List<Department> departments;

            // Search order: role specialties, then the specialties list, then each department's
            // specialty. The first non-blank name wins.
            if( roles != null && roles.size() > 0 ) {
                for( RoleInfo info : roles ){
                    Category spec =  info.getSpecialty();
                    if( spec != null && !StringUtils.isNullOrWhiteSpace( spec.getName() ) ){
                        return spec.getName();
                    }
                }
            }

            specs = this.getSpecialties();
            if( specs != null && specs.size() > 0 ) {
                for( Category spec : specs ){
                    if( spec != null && !StringUtils.isNullOrWhiteSpace( spec.getName() ) ){
                        return spec.getName();
                    }
                }
            }

            departments = this.getDepartments();
            if( departments != null && departments.size() > 0 ) {
                for( Department dept : departments ){
                    Category spec = dept.getSpecialty();
                    if( spec != null && !StringUtils.isNullOrWhiteSpace( spec.getName() ) ){
                        return spec.getName();
                    }
                }
            }

            return "";
        }

        /**
         * Serves as the default hash code for a Provider.
         *
         * @return An integer representing the hash code for this Provider.
         */
        @Override
        public int hashCode()
        {
            // The hash depends only on the id, so changing the id with setCopyId after the
            // provider is placed in a hash-based collection makes it unreachable there. A null id
            // throws.
            return getId().hashCode();
        }

        /**
         * Compares two Providers to see if they are exactly the same.
         *
         * @param o The object to compare this Provider with.
         * @return A boolean value of whether or not this Provider is equal to another Provider.
         */
        @Override
        public boolean equals(Object o)
        {
            if (o == this)
                return true;
            if (!(o instanceof Provider))
                return false;

            // Equality depends only on the id, matching hashCode. Name and organization are
            // ignored, so copies made for scheduling or messaging equal the original only while
            // their ids match.
            return ((Provider)o).getId().equals(this.getId());
        }

        /**
         * Compares the current object with another object. If the current object is equal to
         * {@code another}, returns 0 and if the current object is more than {@code another},
         * returns an integer greater than 0. Otherwise, an integer less than 0 is returned.
         * It orders the list by first querying for the pcp flag and then name.
         *
         * @param another The provider to compare with the current object.
         * @return An integer depending on the ordering.
         */
        @Override
        public int compareTo(Provider another)
        {
            int sortCompare = 0;

            // Return 0 for two like objects.
            if (this.equals(another))
                sortCompare = 0;

                // Check if the current object's pcp flag. If it has one, it will
                // be a smaller integer.
            else if (this.pcpFlag && !another.isPcp())
                sortCompare = -1;
            else if (another.isPcp() && !this.pcpFlag)
                sortCompare = 1;
            else {

                // Finally, sort alphabetically using names.
                Collator sortingOrder = Collator.getInstance(LocaleUtil.getLanguageLocale());
                // Canonical decomposition makes precomposed and combining accent forms compare the
                // same. SECONDARY strength ignores case but still tells accents apart, so "anne"
                // equals "Anne" but not "Anné".
                sortingOrder.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
                sortingOrder.setStrength(Collator.SECONDARY);
                // getName is used so that encrypted names are compared after being decoded.
                sortCompare = sortingOrder.compare(this.getName(), another.getName());
            }

            return sortCompare;
        }

        @Override
        public void parseXml(XmlPullParser parser, String insideTagName) throws XmlPullParserException, IOException {

            int eventType = parser.next();
            while (XmlParserUtil.isInsideTag(parser, eventType, insideTagName)) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Tag names are matched in lowercase with a fixed locale. This keeps
                    // case-insensitive matching stable in locales whose case rules differ, such as
                    // Turkish dotless i. Unknown tags are skipped.
                    switch (XmlParserUtil.getTagName(parser).toLowerCase(Locale.US)) {
                        case "sex":
                            sex.parseXml(parser, "Sex");
                            break;
                        // Both "ID" and "ObjectID" set the id; if both are present, the later one
                        // wins.
                        case "id":
                        case "objectid":
                            setId(parser.nextText());
                            break;
                        case "ispcp":
                            setPcpFlag(parser.nextText());
                            break;
                        case "phone":
                            setPhone(parser.nextText());
                            break;
                        case "candirectschedule":
                            canDirectSchedule = Boolean.parseBoolean(parser.nextText());
                            break;
                        case "canrequestappointment":
                            canRequestAppointment = Boolean.parseBoolean(parser.nextText());
                            break;
                        case "canmessage":
                            canMessage = Boolean.parseBoolean(parser.nextText());
                            break;
                        case "canrequestcustomappointment":
                            canRequestCustomAppointment = Boolean.parseBoolean(parser.nextText());
                            break;
                        case "departmentids":
                            XmlParserUtil.parseStringList(parser, eventType, departmentIds, "DepartmentIDs");
                            break;
                        case "name":
                            setName(parser.nextText());
                            break;
                        case "photourl":
                            setPhotoUrl(parser.nextText());
                            break;
                        case "departmentname":
                            setDepartmentName(TextHelper.htmlToText(parser.nextText()));
                            break;
                        case "pcptype":
                            setPcpType(parser.nextText());
                            break;
                        case "oocenddate":
                            setOutOfContactEndDate(parser.nextText());
                            break;
                        case "type":
                            setProviderType(parser.nextText());
                            break;
                        case "departments":
                            // Unlike orgInfo, these lists are appended to, so repeated tags
                            // accumulate entries.
                            departments.addAll(XmlParserUtil.parseList(parser, "Department", "Departments", Department.class).getItems());
                            break;
                        case "department":
                            department.parseXml(parser, "Department");
                            break;
                        case "hasnoproviderrecord":
                            hasNoProviderRecord = Boolean.parseBoolean(parser.nextText());
                            break;
                        case "waittimeseconds":
                            setWaitTimeSeconds(parser.nextText());
                            break;
                        case "schedulablevisittypes":
                            visitTypes.addAll(XmlParserUtil.parseList(parser, "VisitType", "SchedulableVisitTypes", VisitType.class).getItems());
                            break;
                        case "specialties":
                            specialties.addAll(XmlParserUtil.parseList(parser, "Specialty", "Specialties", Category.class).getItems());
                            break;
                        case "orginfo":
                            // Both "orgInfo" and "Organizations" replace the organization list
                            // rather than adding to it, so whichever tag comes last wins.
                            setOrgInfo( XmlParserUtil.parseList( parser, "OrganizationInfo", "orgInfo", OrganizationInfo.class ).getItems() );
                            break;
                        case "organizations" :
                            setOrgInfo( XmlParserUtil.parseList( parser, "OrganizationInfo", "Organizations", OrganizationInfo.class ).getItems() );
                            break;
                        case "languages" :
                            languages.addAll(XmlParserUtil.parseList(parser, "Language", "Languages", Category.class).getItems());
                            break;
                        case "address" :
                            setAddress(parser.nextText());
                            break;
                        case "providerroles" :
                            providerRoles.addAll(XmlParserUtil.parseList(parser, "RoleInfo", "ProviderRoles", RoleInfo.class).getItems());
                            break;
                        case "infoblurburl" :
                            infoBlurbUrl = parser.nextText();
                            break;
                        case "messageorgswithprovids" :
                            // The map returned replaces the field. The existing map is cleared and
                            // refilled rather than merged, so a repeated tag keeps only the last
                            // set of entries.
                            messageOrgsWithProvIds  = parseOrgMap( "MessageOrgsWithProvIDs",  "key" , "value" , parser, messageOrgsWithProvIds );
                            break;
                        case "requestappointmentorgswithprovids" :
                            requestAppointmentOrgsWithProvIds  = parseOrgMap( "RequestAppointmentOrgsWithProvIDs",  "key" , "value" ,parser, requestAppointmentOrgsWithProvIds );
                            break;
                        case "directscheduleorgswithprovids" :
                            directScheduleOrgsWithProvIds  = parseOrgMap( "DirectScheduleOrgsWithProvIDs",  "key" , "value" ,parser, directScheduleOrgsWithProvIds );
                            break;
                        case "webpageurl":
                            webPageUrl = parser.nextText();
                            break;
                        case "hasphotoonblob" :
                            hasPhotoOnBlob = Boolean.parseBoolean(parser.nextText());
                            break;
                        case "hasaccesstocommcenter":
                            hasAccessToCommCenter = Boolean.parseBoolean(parser.nextText());
                            break;
                        case "providercareteamstatus":
                            // Numeric text such as "1" is matched by its status value; other text
                            // must match a constant name such as "Hidden" exactly.
                            String careTeamStatusText = parser.nextText();
                            try {
                                careTeamStatus = ProviderCareTeamStatus.fromValue(Integer.parseInt(careTeamStatusText));
                            } catch (NumberFormatException e) {
                                careTeamStatus = ProviderCareTeamStatus.valueOf(careTeamStatusText);
                            }
                            break;
                        case "isnewschedulingenabled":
                            this.isNewSchedulingEnabled = Boolean.parseBoolean(parser.nextText());
                            break;
                    }
                }
                eventType = parser.next();
            }
        }

        private Map<OrganizationInfo, String> parseOrgMap(
                String listName, String k, String v,
                XmlPullParser parser,
                Map<OrganizationInfo, String> map
        ) throws  IOException, XmlPullParserException{
            // Reads key/value tags until the list's end tag; each value is mapped to the
            // organization parsed from the key tag before it.

            if(  map == null ){
                map = new HashMap<OrganizationInfo, String>();
            }else{
                map.clear();
            }

            int type = parser.next();
            // A value tag that comes before any key tag is stored under this blank organization.
            OrganizationInfo lastOrg = new OrganizationInfo();
            // The loop stops at the end tag named by listName, compared without regard to case, or
            // at the end of the document so that truncated input cannot loop forever.
            while( type != XmlPullParser.END_TAG || !XmlParserUtil.getTagName(parser).equalsIgnoreCase( listName ) ) {
                if( type == XmlPullParser.END_DOCUMENT )
                    break;
                else if( type == XmlPullParser.START_TAG && XmlParserUtil.getTagName(parser).equalsIgnoreCase( k ) ){
                    // A new OrganizationInfo is made for each key, so values never share a key
                    // object. Two keys that compare equal still overwrite each other in the map.
                    lastOrg = new OrganizationInfo();
                    lastOrg.parseXml(parser, k);
                }
                else if( type == XmlPullParser.START_TAG && XmlParserUtil.getTagName(parser).equalsIgnoreCase( v ) ){
                    // Each value is paired with the most recent key before it. A second value
                    // without a new key overwrites the first one under the same organization.
                    map.put( lastOrg, parser.nextText() );
                }

                type = parser.next();
            }

            return map;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the read order in the Parcel constructor and must stay in
            // step with it.
            dest.writeStringList(departmentIds);
            dest.writeString(id);
            // The position of each flag in this array is its index in the Parcel constructor; both
            // sides must list the same eleven flags in the same order.
            dest.writeBooleanArray(
                    new boolean[] {
                            pcpFlag, canDirectSchedule, canRequestAppointment, canMessage,
                            canRequestCustomAppointment, hasNoProviderRecord, nameEncrypted,
                            isNewSchedulingEnabled, hasPhotoOnBlob, hasAccessToCommCenter,
                            idEncrypted
                    }
            );
            dest.writeString(this.name);
            dest.writeString(this.photoUrl);
            dest.writeParcelable(this.sex, flags);
            dest.writeString(departmentName);
            dest.writeString(phone);
            dest.writeString(pcpType);
            dest.writeString(outOfContactEndDate);
            dest.writeString(address);
            dest.writeTypedList(languages);
            dest.writeTypedList(specialties);
            dest.writeParcelable(department, flags);
            dest.writeString(this.blobPhotoUrl);
            dest.writeList(providerRoles);
            dest.writeList(visitTypes);
            dest.writeList(departments);
            dest.writeString(infoBlurbUrl);
            dest.writeString(webPageUrl);
            dest.writeList( orgInfo );

            // A null status is written as NoStatus, because getValue cannot be called on null. The
            // value is written as a single byte, which holds the current values 0 and 1.
            ProviderCareTeamStatus careState = careTeamStatus;
            if( careTeamStatus == null ){
                careState = ProviderCareTeamStatus.NoStatus;
            }

            dest.writeByte((byte) careState.getValue());

            dest.writeMap( messageOrgsWithProvIds );
            dest.writeMap( directScheduleOrgsWithProvIds );
            dest.writeMap( requestAppointmentOrgsWithProvIds );
        }

        public static final Parcelable.Creator<Provider> CREATOR
                = new Parcelable.Creator<Provider>() {
            @Override
            public Provider createFromParcel(Parcel source) {
                return new Provider(source);
            }

            @Override
            public Provider[] newArray(int size) {
                return new Provider[size];
            }
        };

        // Recreates a Provider from a Parcel
        public Provider( Parcel in )
        {
            // Fields are read back in exactly the order writeToParcel writes them; any reordering,
            // insertion or removal on one side without the other shifts every later read onto the
            // wrong field.
            in.readStringList( departmentIds );
            id = in.readString();
            // The array length must equal the eleven flags written in writeToParcel, and each
            // index must match its position there; adding a flag means changing both sides in the
            // same order.
            boolean[] booleans = new boolean[11];
            in.readBooleanArray( booleans );

            pcpFlag                   = booleans[0];
            canDirectSchedule         = booleans[1];
            canRequestAppointment     = booleans[2];
            canMessage                = booleans[3];
            canRequestCustomAppointment = booleans[4];
            hasNoProviderRecord       = booleans[5];
            nameEncrypted             = booleans[6];
            isNewSchedulingEnabled    = booleans[7];
            hasPhotoOnBlob            = booleans[8];
            hasAccessToCommCenter     = booleans[9];
            idEncrypted               = booleans[10];
            name                      = in.readString();
            photoUrl                  = in.readString();
            sex                       = in.readParcelable(Category.class.getClassLoader());
            departmentName            = in.readString();
            phone                     = in.readString();
            pcpType                   = in.readString();
            outOfContactEndDate       = in.readString();
            address                   = in.readString();
            in.readTypedList(languages, Category.CREATOR);
            in.readTypedList(specialties, Category.CREATOR);
            department                = in.readParcelable(Department.class.getClassLoader());
            blobPhotoUrl              = in.readString();

            in.readList( providerRoles  , RoleInfo.class.getClassLoader());
            in.readList( visitTypes     , VisitType.class.getClassLoader());
            in.readList( departments    , Department.class.getClassLoader());
            infoBlurbUrl                = in.readString();
            webPageUrl                  = in.readString();
            in.readList( orgInfo    , OrganizationInfo.class.getClassLoader() );

            // writeToParcel turns a null status into NoStatus before writing, so a provider that
            // had no status comes back as NoStatus, not null. An unknown byte value makes
            // fromValue return null.
            careTeamStatus                  = ProviderCareTeamStatus.fromValue( in.readByte() );

            // The three maps are read in the same order they are written: message, direct
            // schedule, then request appointment. They are filled in place, so they stay the fresh
            // empty HashMaps set by the field initialisers.
            in.readMap(messageOrgsWithProvIds, OrganizationInfo.class.getClassLoader());
            in.readMap(directScheduleOrgsWithProvIds, OrganizationInfo.class.getClassLoader());
            in.readMap(requestAppointmentOrgsWithProvIds, OrganizationInfo.class.getClassLoader());
        }

    }
