/*
 * One constant per feature area. Each bridging variant, such as MedicationsBridging beside
 * Medications or QuestionnairesBridging beside Questionnaires, is a distinct enum constant, so it
 * keys its own API apart from the base feature.
 */
package com.brivitra.patientengagement.core.component;

/**
 * The keys under which the components register their {@link IComponentAPI} in {@link ComponentAPIProvider}.
 */
public enum ComponentAPIKey {
    Application,
    Appointment,
    Authentication,
    Billing,
    CareTeam,
    ContinuingCare,
    DeepLinkManager,
    Education,
    HappeningSoon,
    HappyTogether,
    HappyTogetherOrgPopup,
    HealthSummaryBridging,
    HomePage,
    InfectionControl,
    Medications,
    MedicationsBridging,
    Messages,
    MyChartNow,
    MyChartRef,
    MyDocuments,
    NativeMessages,
    PreventiveCare,
    ProblemList,
    Questionnaires,
    QuestionnairesBridging,
    Requests,
    ShareEverywhere,
    TestResultDetail,
    TestResults,
    ToDo,
    TrackMyHealth,
    UpcomingOrders,
    WebUploadBridging
}
