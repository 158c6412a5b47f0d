/*
 * Declares one suspending entry point for each Android measurement operation, typed with the
 * android.adservices.measurement request classes under local aliases. These cover deletion, state,
 * trigger by Uri, source registration, source by Uri with an optional InputEvent, and web source
 * and web trigger registration. Every method returns Any?, so callers must cast the result.
 */
package unnamed

import android.net.Uri
import android.adservices.measurement.DeletionRequest as RegistrationDeletionRequest
import android.adservices.measurement.SourceRegistrationRequest as SourceRegistration
import android.adservices.measurement.WebSourceRegistrationRequest as WebSourceRequest
import android.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerRequest
import android.view.InputEvent

public abstract class IntentHandler {
    public abstract suspend fun handleRequest(request: RegistrationDeletionRequest): Any?

    public abstract suspend fun handleState(): Any?

    public abstract suspend fun handleTrigger(key: Uri): Any?

    public abstract suspend fun handleRegistration(completed: SourceRegistration): Any?

    public abstract suspend fun handleSourceEvent(inputStream: Uri, extras: InputEvent?): Any?

    public abstract suspend fun handleWebSource(extras: WebSourceRequest): Any?

    public abstract suspend fun handleWebTrigger(receiver: WebTriggerRequest): Any?

    public companion object
}
