/*
 * Packs twelve unrelated coroutine bodies into one Function2 suspend lambda, chosen by the integer
 * value: kinds 0 to 10 by case, and any other value takes the draw-view body, which create
 * rebuilds as 11. A caller holds a template instance. invoke casts its first argument, asks create
 * for a fresh instance of the same kind bound to that argument or to the template's stored
 * receiver, and runs that instance's invokeSuspend with Unit. The bodies cover gallery and preview
 * list updates, image filtering through AdProvider.isNonEmptyFile, star view launches, feedback
 * handling, scrolling, media deletion and size lookup, preview rotation, an interruptible blocking
 * call, offscreen shader rendering of a bitmap, and drawing a view on a canvas. Every branch runs
 * straight through and returns its result on the first call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;
import com.zenrolio.foundation.android.userinteraction.feedback.QuizFragment;
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen;
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView;
import com.zenrolio.mirror.domain.entity.Image;
import com.zenrolio.mirror.photo.preview.PhotoPreview;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import javax.microedition.khronos.egl.EGL;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * The instance that runs is built fresh for each use. The template only supplies value and
 * captured, plus receiver for kinds 1, 4, 5, 6, 7, 10 and 11.
 */
public final class CoroutineTask extends SuspendBlock implements Function2 {
    /**
     * Per-kind context fixed at construction: the fragment, context, screen, activity, view, Uri,
     * preview, invoker, effect or canvas the body casts it to. A mismatched type fails with
     * ClassCastException when create or invokeSuspend casts it.
     */
    public final Object captured;
    /**
     * Not final because kinds 0, 2, 3, 8 and 9 set it after construction from create's argument.
     * The other kinds get it through the four-argument constructor and copy it from the template,
     * ignoring the argument.
     */
    public Object receiver;
    /**
     * Selects the body in all three methods. Values outside 0 to 10 take the default branches: for
     * example, 15 runs the draw-view body, and create turns it into 11.
     */
    public final int value;

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (this.value) {
            case 0:
                return ((CoroutineTask) create((List) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CoroutineTask) create((CoroutineContextHolder) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((CoroutineTask) create((CoroutineContextHolder) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((CoroutineTask) create((FeedbackResult) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((CoroutineTask) create((CoroutineContextHolder) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((CoroutineTask) create((CoroutineContextHolder) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((CoroutineTask) create((CoroutineContextHolder) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((CoroutineTask) create((Image) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((CoroutineTask) create((List) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((CoroutineTask) create((CoroutineContextHolder) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((CoroutineTask) create((CoroutineContextHolder) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CoroutineTask) create((CoroutineContextHolder) obj, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Used for kinds whose receiver comes from the call argument; create assigns receiver right
     * after calling this constructor.
     */
    public CoroutineTask(Object captured, CoroutineContinuation continuation, int value) {
        super(2, continuation);
        this.value = value;
        this.captured = captured;
    }

    /**
     * Used for kinds whose receiver and captured value are both fixed in the template and carried
     * over unchanged to each new instance.
     */
    public CoroutineTask(Object receiver, Object captured, CoroutineContinuation continuation, int value) {
        super(2, continuation);
        this.value = value;
        this.receiver = receiver;
        this.captured = captured;
    }

    @Override
    public final CoroutineContinuation create(Object argument, CoroutineContinuation continuation) {
        Object captured = this.captured;
        switch (this.value) {
            case 0: {
                CoroutineTask coroutineTask = new CoroutineTask((GalleryFragment) captured, continuation, 0);
                coroutineTask.receiver = argument;
                return coroutineTask;
            }
            case 1:
                // Kind 1 ignores the argument: the list to filter is the template's receiver, and
                // the context is its captured value.
                return new CoroutineTask((List) this.receiver, (Context) captured, continuation, 1);
            case 2: {
                CoroutineTask coroutineTask = new CoroutineTask((EmpowerRatingScreen) captured, continuation, 2);
                coroutineTask.receiver = argument;
                return coroutineTask;
            }
            case 3: {
                CoroutineTask coroutineTask = new CoroutineTask((FeedbackActivity) captured, continuation, 3);
                coroutineTask.receiver = argument;
                return coroutineTask;
            }
            case 4:
                return new CoroutineTask((View) this.receiver, (View) captured, continuation, 4);
            case 5:
                return new CoroutineTask((MediaStoreWriter) this.receiver, (Uri) captured, continuation, 5);
            case 6:
                return new CoroutineTask((ResolverHolder) this.receiver, (Uri) captured, continuation, 6);
            case 7:
                return new CoroutineTask((PreviewPageFragment) this.receiver, (PhotoPreview) captured, continuation, 7);
            case 8: {
                CoroutineTask coroutineTask = new CoroutineTask((PhotoPreview) captured, continuation, 8);
                coroutineTask.receiver = argument;
                return coroutineTask;
            }
            case 9: {
                CoroutineTask coroutineTask = new CoroutineTask((IndexedInvoker) captured, continuation, 9);
                coroutineTask.receiver = argument;
                return coroutineTask;
            }
            case 10:
                return new CoroutineTask((Bitmap) this.receiver, (EffectType) captured, continuation, 10);
            default:
                // Any value that reaches default is rebuilt as kind 11, so the new instance also
                // takes the default branch in invokeSuspend.
                return new CoroutineTask((View) this.receiver, (Canvas) captured, continuation, 11);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int classId = this.value;
        Object captured = this.captured;
        ScrollView scrollView = null;
        switch (classId) {
            case 0: {
                List list = (List) this.receiver;
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                GalleryFragment galleryFragment = (GalleryFragment) captured;
                // A list with no items means the empty-state container should be shown.
                boolean empty = list.isEmpty();
                DelegatedProperty[] properties = GalleryFragment.properties;
                // Acts only when the container's state disagrees with the list; visibility 0 is
                // View.VISIBLE. With an empty list and a GONE container, false != true, so it
                // fades in. With an empty list and an already visible container, true != true is
                // false, so a running fade is not restarted.
                if ((galleryFragment.getBinding().layoutContainer.getVisibility() == 0) != empty) {
                    if (empty) {
                        // fade the empty-state container in
                        View layoutContainer = galleryFragment.getBinding().layoutContainer;
                        // Alpha starts at 0 so the fade runs from fully transparent.
                        layoutContainer.setAlpha(0.0f);
                        layoutContainer.setVisibility(0);
                        // The fade lasts 350 ms after a 200 ms delay. setListener(null) drops any
                        // listener left on the view's reused animator.
                        layoutContainer.animate().alpha(1.0f).setDuration(350L).setStartDelay(200L).setListener(null);
                    } else {
                        // 8 is View.GONE, which hides the container at once with no animation.
                        galleryFragment.getBinding().layoutContainer.setVisibility(8);
                    }
                }
                // The toolbar is shown only for a non-empty list and only while the selection
                // state is a SelectionState. The list is then submitted to the adapter after these
                // visibility changes.
                if (galleryFragment.getViewModel().selection.state.getValue() instanceof SelectionState) {
                    galleryFragment.setToolbarVisibility(!list.isEmpty());
                }
                ((ImageAdapter) galleryFragment.adapterDelegate.getValue()).submitList(list);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                Iterable iterable = (List) this.receiver;
                Context context = (Context) captured;
                // Keeps the input order and drops each image whose Uri fails
                // AdProvider.isNonEmptyFile. An empty input list gives an empty ArrayList, and the
                // resolver is fetched again for each item.
                ArrayList arrayList = new ArrayList();
                for (Object item : iterable) {
                    Image image = (Image) item;
                    ContentResolver contentResolver = context.getContentResolver();
                    if (AdProvider.isNonEmptyFile(contentResolver, image.getUri())) {
                        arrayList.add(item);
                    }
                }
                return arrayList;
            }
            case 2: {
                CoroutineContextHolder coroutineContextHolder = (CoroutineContextHolder) this.receiver;
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                EmpowerRatingScreen empowerRatingScreen = (EmpowerRatingScreen) captured;
                EmpowerRatingScreen.Companion companion = EmpowerRatingScreen.Companion;
                // Manual counter holding each star view's position, starting at 0.
                int index = 0;
                for (Object item : empowerRatingScreen.getStarViews()) {
                    int nextIndex = index + 1;
                    // Guards against the counter wrapping negative after Integer.MAX_VALUE items,
                    // raising an index overflow instead of passing a negative index.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    StarView starView = (StarView) item;
                    // Launches one StarViewUpdater per star in the receiver's scope, so the
                    // updates run as separate coroutines. This body returns without waiting for
                    // them.
                    CoroutineBuilders.launch(coroutineContextHolder, null, new StarViewUpdater(starView, index, null), 3);
                    index = nextIndex;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                FragmentActivity activity = (FeedbackActivity) captured;
                FeedbackResult feedbackResult = (FeedbackResult) this.receiver;
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                // Only an EmphasisResult is handled; any other FeedbackResult returns Unit with no
                // effect.
                if (feedbackResult instanceof EmphasisResult) {
                    Emphasis emphasis = ((EmphasisResult) feedbackResult).emphasis;
                    if (emphasis == Emphasis.PRIMARY) {
                        // Posted to the main looper, so the DispatchRunnable runs later, after
                        // this body has returned.
                        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(activity, 18));
                    } else if (emphasis == Emphasis.SECONDARY) {
                        // Looks up whatever fragment sits in quiz_container. If it is missing or
                        // not a QuizFragment, nothing happens; focus is requested only when its
                        // binding has a focusView.
                        Fragment responseFragment = activity.getSupportFragmentManager()
                                .findFragmentById(zenvetec.mobile.magnifier.R.id.quiz_container);
                        QuizFragment quizFragment = null;
                        if (responseFragment instanceof QuizFragment) {
                            quizFragment = (QuizFragment) responseFragment;
                        }
                        if (quizFragment != null) {
                            View focusView = quizFragment.getBinding().focusView;
                            if (focusView != null) {
                                focusView.requestFocus();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                View view = (View) this.receiver;
                // Only a ScrollView is scrolled; any other view leaves scrollView null, and the
                // body just returns.
                if (view instanceof ScrollView) {
                    scrollView = (ScrollView) view;
                }
                if (scrollView != null) {
                    // Scrolls vertically to the target's top edge, measured in its parent's
                    // coordinates, keeping x at 0. A target with top 480 scrolls to y 480.
                    scrollView.smoothScrollTo(0, ((View) captured).getTop());
                }
                return Unit.INSTANCE;
            }
            case 5: {
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                // Deletes the Uri through the writer's ContentResolver with no selection and
                // returns the boxed count of deleted rows.
                return new Integer(((MediaStoreWriter) this.receiver).resolver.delete((Uri) captured, null, null));
            }
            case 6: {
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                // Returns whatever UriUtils.resolveSize reports for the Uri, boxed as an Integer.
                return new Integer(UriUtils.resolveSize(((ResolverHolder) this.receiver).resolver, (Uri) captured));
            }
            case 7: {
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                PreviewPageFragment previewPageFragment = (PreviewPageFragment) this.receiver;
                PreviewPageFragment.Companion companion = PreviewPageFragment.Companion;
                MutableValueFlow previewToggle = previewPageFragment.getRotationViewModel().previewToggle;
                // Flips the preview toggle. The stored value is unboxed, so a null would throw
                // NullPointerException.
                previewToggle.updateState(null, !((Boolean) previewToggle.getValue()));
                // Rotation starts only when no filters are applied, no earlier rotation job is
                // still active, and an original bitmap exists; otherwise only the toggle changes.
                if (((Collection) previewPageFragment.getRotationViewModel().filtersState.getValue()).isEmpty()) {
                    RotationViewModel rotationViewModel = previewPageFragment.getRotationViewModel();
                    float manualRotation = ((PhotoPreview) captured).getManualRotation();
                    if (((Collection) rotationViewModel.filtersState.getValue()).isEmpty()) {
                        CoroutineJob rotationJob = rotationViewModel.rotationJob;
                        if (rotationJob == null || !rotationJob.isActive()) {
                            Bitmap bitmap = (Bitmap) rotationViewModel.originalBitmap.getValue();
                            if (bitmap != null) {
                                // Storing the job means a repeat call made while it is still
                                // active starts no second job.
                                rotationViewModel.rotationJob = CoroutineBuilders.launch(
                                        CoroutineHelpers.getViewModelScope(rotationViewModel), null,
                                        new BitmapTask(bitmap, manualRotation, rotationViewModel, null, 1), 3);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                List list = (List) this.receiver;
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                PhotoPreview photoPreview = (PhotoPreview) captured;
                photoPreview.adapter.submitList(list);
                return Unit.INSTANCE;
            }
            case 9: {
                CoroutineContextHolder coroutineContextHolder = (CoroutineContextHolder) this.receiver;
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                // The blocking call below runs under a new context derived from the receiver's
                // context and tied to interruptibleState.
                CoroutineContext coroutineContext = coroutineContextHolder.getContext();
                IndexedInvoker indexedInvoker = (IndexedInvoker) captured;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    InterruptibleState interruptibleState = new InterruptibleState();
                    interruptibleState.context = AnalyticsKt.newCoroutine(AnalyticsKt.newCoroutineContext(coroutineContext), interruptibleState);
                    AtomicIntegerFieldUpdater stateUpdater = InterruptibleState.stateUpdater;
                    while (true) {
                        // State 0 goes on to the invoker once the compare-and-set succeeds, and
                        // states 2 and 3 go on directly. Any other value goes to
                        // throwInvalidState.
                        int state = stateUpdater.get(interruptibleState);
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                InterruptibleState.throwInvalidState(state);
                                throw null;
                            }
                        } else if (!stateUpdater.compareAndSet(interruptibleState, state, 0)) {
                            // retry until the running state has been claimed
                            continue;
                        }
                        try {
                            // The invoker's return value is this body's result. release runs in
                            // the finally block whether invoke returns or throws.
                            return indexedInvoker.invoke();
                        } finally {
                            interruptibleState.release();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the blocking call surfaces as a CancellationException
                    // that carries the InterruptedException as its cause.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                }
            }
            case 10: {
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                Bitmap sourceBitmap = (Bitmap) this.receiver;
                // The offscreen surface takes the source bitmap's width and height, for example
                // 1200 by 900 for a 1200×900 source.
                int[] surfaceAttributes = {12375, sourceBitmap.getWidth(), 12374, sourceBitmap.getHeight(), 12344};
                EGL egl = EGLContext.getEGL();
                EGL10 egl10 = (EGL10) egl;
                EGLDisplay eglDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                egl10.eglInitialize(eglDisplay, null);
                EGLConfig[] eglConfigs = new EGLConfig[1];
                int[] configCount = new int[1];
                // Asks for at most one config, written into eglConfigs, and uses slot 0.
                egl10.eglChooseConfig(eglDisplay, new int[]{12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344}, eglConfigs, 1, configCount);
                EGLConfig eglConfig = eglConfigs[0];
                EGLContext eglContext = egl10.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, new int[]{12440, 2, 12344});
                EGLSurface pbufferSurface = egl10.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttributes);
                // From here until the unbind near the end, GLES20 calls on this thread go to this
                // context and pbuffer, so this setup must come before any of them.
                egl10.eglMakeCurrent(eglDisplay, pbufferSurface, pbufferSurface, eglContext);
                // BitmapResult pairs the bitmap with the effect. Its bitmap's size sets the
                // viewport and the readback size.
                BitmapResult bitmapResult = new BitmapResult(sourceBitmap, (EffectType) captured);
                Bitmap bitmap = bitmapResult.bitmap;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] textures = new int[1];
                // One texture is created and filled from the bitmap at level 0, so the shader
                // samples the original pixels.
                GLES20.glGenTextures(1, textures, 0);
                int texture = textures[0];
                GLES20.glBindTexture(3553, texture);
                GLES20.glTexParameteri(3553, 10241, 9729);
                GLES20.glTexParameteri(3553, 10240, 9729);
                GLUtils.texImage2D(3553, 0, bitmap, 0);
                int vertexShader = GLES20.glCreateShader(35633);
                // Passes each vertex position through unchanged and forwards its texture
                // coordinate to the fragment shader.
                GLES20.glShaderSource(vertexShader, "attribute vec4 position;\nattribute vec2 texCoord;\nvarying vec2 vTexCoord;\nvoid main() {\n    gl_Position = position;\n    vTexCoord = texCoord;\n}");
                GLES20.glCompileShader(vertexShader);
                EffectType effect = bitmapResult.effect;
                String code;
                // The fragment shader is picked by effect ordinal. Ordinal 0 and any ordinal above
                // 7 copy the texture unchanged.
                switch (effect.ordinal()) {
                    // Inverts the colour channels and keeps alpha; r 0.2 becomes 0.8.
                    case 1:
                        code = "precision mediump float;\nuniform sampler2D uTexture;\nvarying vec2 vTexCoord;\n\nvoid main() {\n    vec4 color = texture2D(uTexture, vTexCoord);\n    gl_FragColor = vec4(1.0 - color.rgb, color.a);\n}";
                        break;
                    // Gray comes from a weighted dot product of rgb; pure red (1, 0, 0) gives
                    // 0.299 on all three channels.
                    case 2:
                        code = "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;                \nconst vec3 correction = vec3(0.299, 0.587, 0.114);\n\nvoid main() {\n    vec4 color = texture2D(uTexture, vTexCoord);\n    // \u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u043c \u043b\u0438\u043d\u0435\u0439\u043d\u0443\u044e \u043a\u043e\u043c\u0431\u0438\u043d\u0430\u0446\u0438\u044e \u0431\u0435\u0437 sqrt\n    float gray = dot(color.rgb, correction);\n    vec3 grayColor = vec3(gray);\n    gl_FragColor = vec4(grayColor, color.a);\n}";
                        break;
                    // Same gray, then thresholded: above 0.5 becomes white and 0.5 or less becomes
                    // black, so gray 0.6 gives white.
                    case 3:
                        code = "precision mediump float;\nuniform sampler2D uTexture;\nvarying vec2 vTexCoord;\n\nvoid main() {\n    vec4 color = texture2D(uTexture, vTexCoord);\n    float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n    vec3 result = gray > 0.5 ? vec3(1.0) : vec3(0.0);\n    gl_FragColor = vec4(result, color.a);\n}";
                        break;
                    // Stretches contrast around 0.4 by a factor of 2.1: 0.5 becomes 0.61 and 0.3
                    // becomes 0.19. Results outside 0 to 1 are clamped when written out.
                    case 4:
                        code = "precision mediump float;\nuniform sampler2D uTexture;\nvarying vec2 vTexCoord;\n\nvoid main() {\n    vec4 color = texture2D(uTexture, vTexCoord);\n    vec3 result = (color.rgb - 0.4) * 2.1 + 0.4;\n    gl_FragColor = vec4(result, color.a);\n}";
                        break;
                    // Multiplies all four channels, alpha included, by 2^0.7 (about 1.62) and
                    // raises them to the power 1/2.2. A channel of 0.25 becomes about 0.66; an
                    // opaque alpha of 1.0 goes above 1 and is clamped back.
                    case 5:
                        code = "precision mediump float;\nuniform sampler2D uTexture;\nvarying vec2 vTexCoord;\n\nvoid main() {\n    vec4 color = texture2D(uTexture, vTexCoord);\n    vec4 result = pow(color * pow(2.0, 0.7), vec4(1.0/2.2));\n    gl_FragColor = result;\n}";
                        break;
                    // Applies a per-channel S-curve with different exponents. For red (amount 4,
                    // correction 1), 0.25 gives 0.25^4·16·0.5 = 0.03125, and 0.75 gives 1 −
                    // 0.03125 = 0.96875.
                    case 6:
                        code = "precision mediump float;\nuniform sampler2D uTexture;\nvarying vec2 vTexCoord;\n\nfloat SCurve(float value, float amount, float correction) {\n    float curve;\n    if (value < 0.5) {\n        curve = pow(value, amount) * pow(2.0, amount) * 0.5;\n    } else {\n        curve = 1.0 - pow(1.0 - value, amount) * pow(2.0, amount) * 0.5;\n    }\n    return pow(curve, correction);\n}\n\nvoid main() {\n    vec4 color = texture2D(uTexture, vTexCoord);\n    vec3 result;\n    result.r = SCurve(color.r, 4.0, 1.0);\n    result.g = SCurve(color.g, 3.7, 0.7);\n    result.b = SCurve(color.b, 2.6, 0.6);\n    gl_FragColor = vec4(result, color.a);\n}";
                        break;
                    // Mixes the channels with fixed weights, and sums above 1 are clamped: white
                    // input gives newR 1.351, clamped to 1.0.
                    case 7:
                        code = "precision mediump float;\nuniform sampler2D uTexture;\nvarying vec2 vTexCoord;\n\nvoid main() {\n    vec4 color = texture2D(uTexture, vTexCoord);\n    float r = color.r;\n    float g = color.g;\n    float b = color.b;\n    \n    float newR = (r * 0.393) + (g * 0.769) + (b * 0.189);\n    float newG = (r * 0.349) + (g * 0.686) + (b * 0.168);\n    float newB = (r * 0.272) + (g * 0.534) + (b * 0.131);\n    \n    gl_FragColor = vec4(newR, newG, newB, color.a);\n}";
                        break;
                    default:
                        code = "precision mediump float;\nuniform sampler2D uTexture;\nvarying vec2 vTexCoord;\n\nvoid main() {\n    gl_FragColor = texture2D(uTexture, vTexCoord);\n}";
                        break;
                }
                int fragmentShader = GLES20.glCreateShader(35632);
                GLES20.glShaderSource(fragmentShader, code);
                GLES20.glCompileShader(fragmentShader);
                // Links the shared vertex shader with the chosen fragment shader and makes the
                // program current for the draw below.
                int program = GLES20.glCreateProgram();
                GLES20.glAttachShader(program, vertexShader);
                GLES20.glAttachShader(program, fragmentShader);
                GLES20.glLinkProgram(program);
                GLES20.glUseProgram(program);
                // 48 bytes hold 12 floats: four x, y, z corners spanning clip space from −1 to 1.
                // position(0) rewinds after put so GL reads from the first float.
                FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(48).order(ByteOrder.nativeOrder()).asFloatBuffer();
                ((Buffer) vertexBuffer.put(new float[]{-1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f})).position(0);
                // 32 bytes hold 8 floats, one u, v pair per corner, with v reversed against y, so
                // corner (−1, −1) samples (0, 1).
                FloatBuffer texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
                ((Buffer) texCoordBuffer.put(new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f})).position(0);
                // These names must match the attributes in the vertex shader source above. Stride
                // 0 below means the floats are tightly packed.
                int positionLocation = GLES20.glGetAttribLocation(program, "position");
                int texCoordLocation = GLES20.glGetAttribLocation(program, "texCoord");
                GLES20.glEnableVertexAttribArray(positionLocation);
                GLES20.glVertexAttribPointer(positionLocation, 3, 5126, false, 0, (Buffer) vertexBuffer);
                GLES20.glEnableVertexAttribArray(texCoordLocation);
                GLES20.glVertexAttribPointer(texCoordLocation, 2, 5126, false, 0, (Buffer) texCoordBuffer);
                int textureLocation = GLES20.glGetUniformLocation(program, "uTexture");
                // The texture is bound to the active unit, and uTexture is set to unit index 0 so
                // the fragment shader samples it.
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, texture);
                GLES20.glUniform1i(textureLocation, 0);
                // The viewport covers the whole bitmap, and the four corners are drawn once to
                // fill it.
                GLES20.glViewport(0, 0, width, height);
                GLES20.glClear(16384);
                GLES20.glDrawArrays(5, 0, 4);
                // 4 bytes per pixel, so a 1000×800 image needs 3,200,000 bytes. The int product
                // overflows past about 536 million pixels.
                ByteBuffer pixels = ByteBuffer.allocate(width * height * 4);
                GLES20.glReadPixels(0, 0, width, height, 6408, 5121, pixels);
                // The ARGB_8888 bitmap also stores 4 bytes per pixel, so the buffer copies across
                // byte for byte.
                Bitmap renderedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                renderedBitmap.copyPixelsFromBuffer(pixels);
                // pixels are read bottom-up, so flip the image vertically
                Matrix matrix = new Matrix();
                matrix.preScale(1.0f, -1.0f);
                // The unflipped bitmap is recycled once its flipped copy exists, since only the
                // copy is returned.
                Bitmap flippedBitmap = Bitmap.createBitmap(renderedBitmap, 0, 0, width, height, matrix, false);
                renderedBitmap.recycle();
                // GL objects are deleted while the context is still current. Only after that is
                // the context unbound, the surface and context destroyed, and the display
                // terminated.
                GLES20.glDeleteTextures(1, textures, 0);
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragmentShader);
                GLES20.glDeleteProgram(program);
                egl10.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                egl10.eglDestroySurface(eglDisplay, pbufferSurface);
                egl10.eglDestroyContext(eglDisplay, eglContext);
                egl10.eglTerminate(eglDisplay);
                // The caller gets a new bitmap; the source bitmap is left as it is.
                return flippedBitmap;
            }
            // Kind 11, or any value that reaches default, draws the receiver view into the
            // captured canvas.
            default: {
                CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
                CoroutineHelpers.throwOnFailure(result);
                ((View) this.receiver).draw((Canvas) captured);
                return Unit.INSTANCE;
            }
        }
    }
}
