/*
 * Dagger factory whose product is a PatientDemographicsRepository: get pulls a MohServiceApi from
 * the provider and passes it to newInstance, which constructs the repository around it.
 */
package com.melveria.mychartcomponents.patient;

import com.melveria.core.api.moh.MohServiceApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelectPatientPresenterFactory implements Factory<PatientDemographicsRepository> {
  private final Provider<MohServiceApi> mohApiProvider;

  public SelectPatientPresenterFactory(Provider<MohServiceApi> mohApiProvider) {
    this.mohApiProvider = mohApiProvider;
  }

  public static SelectPatientPresenterFactory create(Provider<MohServiceApi> mohApiProvider) {
    return new SelectPatientPresenterFactory(mohApiProvider);
  }

  public static PatientDemographicsRepository newInstance(MohServiceApi mohApi) {
    return new PatientDemographicsRepository(mohApi);
  }

  @Override
  public PatientDemographicsRepository get() {
    // Each call asks the provider again and builds a fresh repository; this factory keeps no
    // instance between calls.
    return newInstance(mohApiProvider.get());
  }
}
