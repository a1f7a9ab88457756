package com.brivitra.patientengagement.core.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide cache of the one current organization and its users, patients and encounters, kept
 * as nested maps. Entries are reached by identifier and are found only under the organization set
 * now.
 */
public class ContextProvider {

	private static final ContextProvider sContextProvider;
	static {
		sContextProvider = new ContextProvider();
	}

	private IPEOrganization _organization;
	private HashMap<IPEOrganization, List<IPEUser>> _users;
	private HashMap<IPEUser, List<IPEPatient>> _patients;
	private HashMap<IPEPatient, List<IPEEncounter>> _encounters;

	private ContextProvider() {
		_users = new HashMap<>();
		_patients = new HashMap<>();
		_encounters = new HashMap<>();
	}

	//Singleton class to maintain current state
	public static ContextProvider get() { return sContextProvider; }
	@Nullable
	public static IPETheme getThemeForCurrentOrganization() {
		// get() never returns null, so this first check never fires.
		if (ContextProvider.get() == null) {
			return null;
		}
		if (ContextProvider.get().getContext() == null ) {
			return null;
		}
		if (ContextProvider.get().getContext().getOrganization() == null ) {
			return null;
		}
		return ContextProvider.get().getContext().getOrganization().getTheme();
	}

	/**
	 * Clears the organization and all cached users, patients and encounters
	 */
	public void clearContext() {
		_organization = null;
		_users.clear();
		_patients.clear();
		_encounters.clear();
	}

	//Public helper methods to navigate throughout the ContextProvider
	public OrganizationContext getContext() {
		if (_organization != null) {
			// Returns a new context each time, built only from the identifier.
			return new OrganizationContext(_organization.getIdentifier());
		} else {
			return null;
		}
	}

	/**
	 * Get a list of contexts for the organization
	 *
	 * @param  organization organization (required)
	 * @return a list of user contexts (optional)
	 */
	public List<UserContext> getContexts(IPEOrganization organization) {
		if (organization == null) return null;
		List<UserContext> userContexts = null;
		//Validate the users exist in the ContextProvider
		IPEOrganization ipeOrganization = getOrganization(organization.getIdentifier());
		if (ipeOrganization != null && _users.containsKey(ipeOrganization) && _users.get(ipeOrganization) !=null) {
			userContexts = new ArrayList<>(_users.get(ipeOrganization).size());
			for (IPEUser ipeUser: _users.get(ipeOrganization)) {
				UserContext context = getContext(ipeOrganization, ipeUser);
				if (context != null) {
					userContexts.add(context);
				}
			}
		}
		return userContexts;
	}

	/**
	 * Get the cached encounter with the corresponding identifiers
	 *
	 * @param  organizationIdentifier organization identifier
	 * @param  userIdentifier user identifier
	 * @param  patientIdentifier patient identifier
	 * @param  encounterIdentifier encounter identifier
	 * @return the corresponding cached encounter or null if not found
     */
	@Nullable IPEEncounter getEncounter(String organizationIdentifier, String userIdentifier, String patientIdentifier, String encounterIdentifier) {
		IPEOrganization org = this.getOrganization(organizationIdentifier);
		IPEUser user = this.getUser(organizationIdentifier, userIdentifier);
		IPEPatient patient = this.getPatient(organizationIdentifier, userIdentifier, patientIdentifier);
		// The parent lookups return null on any mismatch, and getEncounters then returns null, so
		// a stale identifier at any level gives null.
		List<IPEEncounter> encounters = this.getEncounters(org, user, patient);
		if (encounters != null) {
			for (IPEEncounter encounter : encounters) {
				if (StringUtils.isEqual(encounter.getIdentifier(), encounterIdentifier)) {
					return encounter;
				}
			}
		}
		return null;
	}

	/**
	 * Get the cached list of encounters with the corresponding identifiers
	 *
	 * @param  organization organization
	 * @param  user user
	 * @param  patient patient
	 * @return the list of encounters or null if not found
	 */
	@Nullable List<IPEEncounter> getEncounters(IPEOrganization organization, IPEUser user, IPEPatient patient) {
		if (organization == null
				|| user == null
				|| patient == null) { return null; }
		@Nullable IPEOrganization org = this.getOrganization(organization.getIdentifier());
		if (org == null
				|| this.getUser(org.getIdentifier(), user.getIdentifier()) == null) { return null; }
		@Nullable IPEPatient p = this.getPatient(org.getIdentifier(), user.getIdentifier(), patient.getIdentifier());
		if (p != null) {
			return _encounters.get(p);
		}
		return null;
	}

	/**
	 * @param organizationIdentifier organization identifier
	 * @return the organization in the ContextProvider with the matching identifier
	 */
	@Nullable IPEOrganization getOrganization(String organizationIdentifier) {
		// Only one organization is cached at a time, so any other identifier gives null.
		return _organization != null && StringUtils.isEqual(organizationIdentifier, _organization.getIdentifier())
				? _organization
				: null;
	}

	/**
	 * Gets a patient in the ContextProvider with the matching identifiers
	 *
	 * @param  organizationIdentifier organization identifier
	 * @param  userIdentifier user identifier
	 * @param  patientIdentifer patient identifier
	 * @return the patient with the matching identifiers or null if not found
	 */
	@Nullable IPEPatient getPatient(String organizationIdentifier, String userIdentifier, String patientIdentifer) {
		IPEOrganization org = this.getOrganization(organizationIdentifier);
		IPEUser user = this.getUser(organizationIdentifier, userIdentifier);
		List<IPEPatient> patients = this.getPatients(org, user);
		if (patients != null) {
			for (IPEPatient patient : patients) {
				if (StringUtils.isEqual(patient.getIdentifier(), patientIdentifer)) {
					return patient;
				}
			}
		}
		return null;
	}

	/**
	 * Gets the list of patients in the ContextProvider under the same user and organization
	 *
	 * @param  organization organization
	 * @param  user user that manages the patients
     * @return all the patients associated with the provided organization and user
     */
	@Nullable List<IPEPatient> getPatients(IPEOrganization organization, IPEUser user) {
		if (organization != null && user != null) {
			IPEOrganization org = this.getOrganization(organization.getIdentifier());
			if (org == null) { return null; }
			IPEUser usr = this.getUser(org.getIdentifier(), user.getIdentifier());
			if (usr != null) {
				return _patients.get(usr);
			}
		}
		return null;
	}

	/**
	 * Gets a user in the ContextProvider with the matching identifiers
	 *
	 * @param  organizationIdentifier organization identifier
	 * @param  userIdentifier user identifier
     * @return the user with the matching identifiers
     */
	@Nullable IPEUser getUser(String organizationIdentifier, String userIdentifier) {
		IPEOrganization org = this.getOrganization(organizationIdentifier);
		// Matching is linear in the number of users; a duplicate identifier returns the first user
		// found.
		if ( org != null &&  userIdentifier != null && _users.containsKey(org) && _users.get(org) != null) {
			for (IPEUser user : _users.get(org)) {
				if (StringUtils.isEqual(user.getIdentifier(), userIdentifier)) {
					return user;
				}
			}
		}
		return null;
	}

	/**
	 * Gets the list of users currently cached in the ContextProvider
	 * @param  organization organization that manages the users
     * @return list of users cached in the ContextProvider
     */
	@Nullable List<IPEUser> getUsers(IPEOrganization organization) {
		if (organization == null) return null;
		IPEOrganization org = this.getOrganization(organization.getIdentifier());
		return org == null ? null : _users.get(org);
	}

	/**
	 * Update the cached list of encounters with the provided list. If the provided list is null, all
	 *  the encounters associated with the provided identifiers are deleted
	 *
	 * @param  organization organization
	 * @param  user user associated to the patient
	 * @param  patient patient with the list of encounters
	 * @param  encounters new list of encounters to cache
     */
	public void updateEncounters(IPEOrganization organization, IPEUser user, IPEPatient patient, List<IPEEncounter> encounters) {
		if (organization == null
				|| user == null
				|| patient == null) { return; }
		@Nullable IPEOrganization org = this.getOrganization(organization.getIdentifier());
		if (org == null) { return; }
		if (this.getUser(org.getIdentifier(), user.getIdentifier()) == null) { return; }
		@Nullable IPEPatient p = this.getPatient(org.getIdentifier(), user.getIdentifier(), patient.getIdentifier());
		if (p != null) {
			// Any old list is removed first, so a null list leaves the patient with no cached
			// encounters at all.
			if (_encounters.containsKey(p)) {
				_encounters.remove(p);
			}
			// The caller's list is stored as given, so later changes to that list show up in the
			// cache.
			if (encounters != null) {
				_encounters.put(p, encounters);
			}

		}
	}

	/**
	 * Update the organization to the provided organization
	 *
	 * @param  organization new organization
     */
	public void updateOrganization(IPEOrganization organization) {
		// Setting a new organization does not clear the other maps, and the old users stay keyed
		// by the previous organization object.
		_organization = organization;
	}

	/**
	 * Updates the ContextProvider with the provided organization, user and a list of patients
	 *
	 * @param  organization organization
	 * @param  user user that manages the list of patients
	 * @param  patients a list of patients accessible by the provided organization and user
	 */
	public void updatePatients(IPEOrganization organization, IPEUser user, List<IPEPatient> patients) {
		if (organization == null
				|| user == null) { return; }

		IPEOrganization org = this.getOrganization(organization.getIdentifier());
		if (org == null) { return; }
		IPEUser usr = this.getUser(org.getIdentifier(), user.getIdentifier());
		if (usr != null) {
			// The same replace-or-delete rule applies here: a null list removes the patient entry
			// for this user.
			if (_patients.containsKey(usr)) {
				_patients.remove(usr);
			}
			if (patients != null) {
				_patients.put(usr, patients);
			}
		}
	}

	/**
	 * Updates the cached list of users for the provided organization. If the provided list is null,
	 *  all the users associated with the provided organization identifiers are deleted
	 *
	 * @param  organization organization that manages that users
	 * @param  users new list of users to cache
     */
	public void updateUser(IPEOrganization organization, List<IPEUser> users) {
		if (organization == null) { return; }
		IPEOrganization org = this.getOrganization(organization.getIdentifier());
		if (org == null) { return; }
		// Keyed by the cached organization instance, so lookups depend on IPEOrganization's equals
		// and hashCode.
		if (_users.containsKey(org)) {
			_users.remove(org);
		}
		if (users != null) {
			_users.put(org, users);
		}
	}

	/**
	 * Instantiates a context for the provided organization and user
	 *
	 * @param organization organization (required)
	 * @param user user (required)
     * @return a user context instantiated for the provided organization and user
     */
	@Nullable
	public UserContext getContext(@NonNull IPEOrganization organization, @NonNull IPEUser user) {
		if (organization == null
				|| user == null) { return null; }

		UserContext result = null;
		@Nullable IPEOrganization org = this.getOrganization(organization.getIdentifier());
		// A null result means the organization or the user is not in the cache.
		if (org != null) {
			@Nullable IPEUser usr = this.getUser(org.getIdentifier(), user.getIdentifier());
			if (usr == null) {
				return null;
			} else {
				result = new UserContext(org.getIdentifier(), usr.getIdentifier());
			}
		}
		return result;
	}

	/**
	 * Instantiates a patient context for the provided organization and user
	 *
	 * @param  organization organization
	 * @param  user user
	 * @param  patient patient that needs the context
	 * @return a patient context with the associated organization and user
	 */
	@Nullable
	public PatientContext getContext(@NonNull IPEOrganization organization, @NonNull IPEUser user, @NonNull IPEPatient patient) {
		if (organization == null
				|| user == null
				|| patient == null) { return null; }

		PatientContext result = null;
		@Nullable IPEOrganization org = this.getOrganization(organization.getIdentifier());
		if (org != null) {
			@Nullable IPEUser usr = this.getUser(org.getIdentifier(), user.getIdentifier());
			if (usr == null) {
				return null;
			} else {
				@Nullable IPEPatient pat = this.getPatient(org.getIdentifier(), usr.getIdentifier(), patient.getIdentifier());
				if (pat != null) {
					result = new PatientContext(org.getIdentifier(), usr.getIdentifier(), pat.getIdentifier());
				}
			}
		}
		return result;
	}

	/**
	 * Instantiates a list of patient contexts associated with the provided using organization and user
	 *
	 * @param  organization organization that manages the patients
	 * @param  user parent of the patients
	 * @return a list of patient contexts with the same organization and user associated
	 */
	@Nullable
	public List<PatientContext> getContexts(@NonNull IPEOrganization organization, @NonNull IPEUser user) {
		if (organization == null
				|| user == null) { return null; }

		List<PatientContext> patientContexts = null;
		@Nullable IPEOrganization org = this.getOrganization(organization.getIdentifier());
		if (org != null) {
			@Nullable IPEUser usr = this.getUser(org.getIdentifier(), user.getIdentifier());
			if (usr != null) {
				//Validate the patients exist in the ContextProvider
				if (_patients.containsKey(usr) && _patients.get(usr) != null) {
					patientContexts = new ArrayList<>(_patients.get(usr).size());
					for (IPEPatient ipePatient: _patients.get(usr)) {
						// Each patient is checked again through getPatient, so patients with
						// duplicate identifiers all resolve to the first one.
						PatientContext context = this.getContext(org, usr, ipePatient);
						if (context != null) {
							patientContexts.add(context);
						}
					}
				}
			}
		}
		return patientContexts;
	}

	/**
	 * Instantiates an encounter context for the provided organization, user and patient
	 *
	 * @param  organization organization
	 * @param  user user that is caring for the patient
	 * @param  patient patient with the associated encounters
	 * @param  encounter encounter associated with the patient that needs the context
	 * @return an encounter context with the associated organization, user and patient
     */
	@Nullable
	public BedsideContext getContext(@NonNull IPEOrganization organization, @NonNull IPEUser user, @NonNull IPEPatient patient, @NonNull IPEEncounter encounter) {
		if (organization == null
				|| user == null
				|| patient == null
				|| encounter == null) { return null; }
		return this.getContext(organization, user, patient, encounter.getIdentifier());
	}
	/**
	 * Instantiates an encounter context for the provided organization, user and patient
	 *
	 * @param  organization organization (required)
	 * @param  user user that is caring for the patient (required)
	 * @param  patient patient with the associated encounters (required)
	 * @param  encounterIdentifier encounter identifier (required)
	 * @return an encounter context with the associated organization, user and patient
	 */
	@Nullable
	public BedsideContext getContext(@NonNull IPEOrganization organization, @NonNull IPEUser user, @NonNull IPEPatient patient, @NonNull String encounterIdentifier) {
		// Unlike the other overloads, this one has no null checks, so a null organization, user or
		// patient throws a NullPointerException.
		IPEOrganization org = this.getOrganization(organization.getIdentifier());
		if (org != null) {
			IPEUser usr = this.getUser(org.getIdentifier(), user.getIdentifier());
			if (usr != null) {
				IPEPatient p = this.getPatient(org.getIdentifier(), usr.getIdentifier(), patient.getIdentifier());
				if (p != null) {
					// The encounter must already be cached through updateEncounters, or no context
					// is made.
					IPEEncounter encounter = this.getEncounter(org.getIdentifier(), usr.getIdentifier(), p.getIdentifier(), encounterIdentifier);
					if (encounter != null) {
						return new BedsideContext(org.getIdentifier(), usr.getIdentifier(), p.getIdentifier(), encounter.getIdentifier());
					}
				}
			}
		}
		return null;
	}


	/**
	 * Gets a list of encounter contexts for the provided organization, user and patient
	 *
	 * @param  organization organization that manages the encounters
	 * @param  user user that is caring for the patient
     * @param  patient patient with the associated encounters
     * @return a list of encounter contexts with the provided organization, user and patient associated
     */
	@Nullable
	public List<BedsideContext> getContexts(@NonNull IPEOrganization organization, @NonNull IPEUser user, @NonNull IPEPatient patient) {
		if (organization == null
				|| user == null
				|| patient == null) { return null; }

		List<BedsideContext> encounterContexts = null;
		@Nullable IPEOrganization org = this.getOrganization(organization.getIdentifier());
		if (org != null) {
			@Nullable IPEUser usr = this.getUser(org.getIdentifier(), user.getIdentifier());
			if (usr != null) {
				@Nullable IPEPatient pat = this.getPatient(org.getIdentifier(), usr.getIdentifier(), patient.getIdentifier());
				if (pat != null) {
					//Validate the encounters exist in the ContextProvider
					if (_encounters.containsKey(pat) && _encounters.get(pat) != null) {
						encounterContexts = new ArrayList<>(_encounters.get(pat).size());
						for (IPEEncounter encounter: _encounters.get(pat)) {
							// Contexts for encounters with duplicate identifiers resolve to the
							// first one, so the list may hold equal entries.
							BedsideContext context = this.getContext(org, usr, pat, encounter);
							if (context != null) {
								encounterContexts.add(context);
							}
						}
					}
				}
			}
		}
		return encounterContexts;
	}

}
