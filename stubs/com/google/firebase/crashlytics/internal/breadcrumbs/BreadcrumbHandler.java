// Stand-in for a Firebase Crashlytics internal (firebase-crashlytics, which no registry here serves): the
// breadcrumb handler type that unnamed.CrashlyticsBreadcrumbHandler implements. Nothing here calls a member of it.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
}
