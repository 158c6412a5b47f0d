/*
 * Runs a record-then-review screen. The front camera preview records a burst of frames to storage.
 * When the recorder reports that recording finished, the preview is torn down and the saved frames
 * are replayed in a mirrored image view that the user scrubs with a seek bar. Recorder results
 * arrive through EventBus, registered only between onResume and onPause. The flags isRecording and
 * isPlaybackMode decide what lifecycle and click handlers do. Timed analytics events wrap each
 * phase, and seeking is summarised on stop.
 */
package zenvetec.mirror;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.camera.recorder.core.events.RecorderEvents;
import com.camera.recorder.core.util.Size;
import com.zenrolio.foundation.analytics.Event;
import com.zenrolio.foundation.android.userinteraction.actions.FeedbackEmail;
import com.zenrolio.foundation.android.userinteraction.actions.UserActions;

import java.io.File;
import java.util.List;

import com.zenrolio.foundation.platform.AppServices;
import zenvetec.mirror.playback.FramePlayer;
import zenvetec.mirror.utils.AppSettings;
import zenvetec.mirror.utils.AppearanceEvents;
import zenvetec.mirror.utils.RecordingStorage;
import zenvetec.mobile.magnifier.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppearanceReviewActivity extends BaseActivity implements Preview.PreviewListener
{
    @BindView(R.id.preview)
    protected Preview preview;

    @BindView(R.id.start_record)
    protected ImageButton startRecordButton;

    @BindView(R.id.preview_image)
    protected RotatedImageView previewImage;

    @BindView(R.id.howto)
    protected ImageView howToImage;

    @BindView(R.id.background)
    protected View backgroundView;

    @BindView(R.id.button_back)
    protected ImageView backButton;

    @BindView(R.id.button_feedback)
    protected ImageView feedbackButton;

    @BindView(R.id.buttons_container)
    protected LinearLayout buttonsContainer;

    @BindView(R.id.seek_bar)
    protected SeekBar seekBar;

    private boolean isCameraReady;
    private boolean isRecording;
    private boolean isPlaybackMode;
    private boolean isSeeking;
    /**
     * Counts FrameRecordedEvent callbacks. It drives the 200-frame cut-off and is the denominator
     * of the seek-distance percentage in onStop.
     */
    private int recordedFrameCount;
    /**
     * Sum of the absolute progress jumps the user makes on the seek bar; it is reset after being
     * logged in onStop.
     */
    private long seekDistance;

    private FramePlayer playbackController;

    private Event recordHintEvent;
    private Event howToEvent;
    private Event previewEvent;
    private Event resultEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appearance_review);
        // The binder is applied to the decor view, so every view it lists must exist in
        // activity_appearance_review or binding throws.
        new AppearanceReviewActivity$$ViewBinder<AppearanceReviewActivity>().bind(this, getWindow().getDecorView());

        setupActivity();

        preview.setMaximumPreviewSize(new Size(720, 480));
        preview.setIsFrontCamera(true);
        preview.setPreviewListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            private int startProgress, lastProgress;
            private boolean hasSeekThresholdPassed;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (fromUser)
                {
                    previewImage.showFrame(progress);
                    // lastProgress also follows playback-driven changes, so a drag is measured
                    // from wherever playback left the bar; e.g. dragging from 10 to 25 and back to
                    // 20 adds 15 + 5 = 20.
                    seekDistance += Math.abs(lastProgress - progress);
                }

                lastProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                isSeeking = true;
                startProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                isSeeking = false;

                // Handing the final position to the player lets playback continue from the dragged
                // frame instead of jumping back.
                if (playbackController != null)
                    playbackController.seekTo(seekBar.getProgress());

                // Logged once when a single drag covers more than half of the frames
                if (!hasSeekThresholdPassed && ((double) (seekBar.getProgress() - startProgress) * 100 / seekBar.getMax()) > 50)
                {
                    // The difference is signed, so only forward drags qualify: with max 200,
                    // dragging from 20 to 130 gives 110*100/200 = 55. With max 0 the ratio is NaN
                    // and this block is skipped. The flag lives in this one listener, so the event
                    // fires at most once per activity instance.
                    hasSeekThresholdPassed = true;
                    AppServices.getInstance().getUsageLogger().logEvent(AppearanceEvents.SEEK_HALF);
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        EventBus.getDefault().register(this);

        // preview becomes null once recording finishes, so the camera is restarted only while the
        // screen is still in recording mode.
        if (preview != null)
            preview.startCamera(this);

        if (isPlaybackMode)
        {
            // If onStop released the player, playback is rebuilt from the frames saved in storage.
            if (playbackController != null)
                playbackController.start();
            else
                startPlayback(RecordingStorage.getRecordedFiles(this));
        }
        else
        {
            // Returning in recording mode restores the how-to overlay and the start icon.
            backgroundView.setVisibility(View.VISIBLE);
            howToImage.setVisibility(View.VISIBLE);
            startRecordButton.setImageResource(R.drawable.button_start);

            recordHintEvent = registerEvent(AppearanceEvents.createRecordHintEvent());
        }
    }

    @Override
    protected void onPause()
    {
        EventBus.getDefault().unregister(this);

        if (isRecording)
        {
            stopRecording();
            // A recording interrupted by a pause is abandoned, and the frame count restarts at
            // zero so the 200-frame limit counts afresh.
            recordedFrameCount = 0;
            isRecording = false;
        }

        if (preview != null)
            preview.stopCamera();

        if (isPlaybackMode && playbackController != null)
            playbackController.pause();

        // Ends the timed events still running, so their durations stop when the screen leaves the
        // foreground.
        releaseEvents();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (isPlaybackMode) {
            if (playbackController != null)
                playbackController.release();
            playbackController = null;
            
            // Skipping a zero count avoids a division by zero; e.g. 300 frames of dragging over
            // 200 recorded frames is logged as 150.
            if (recordedFrameCount != 0)
            {
                // Seek distance as a percentage of the recorded frame count
                seekDistance = (long) ((double) seekDistance / recordedFrameCount * 100);
                AppServices.getInstance().getUsageLogger().logEvent(AppearanceEvents.createSeekDistanceEvent(seekDistance));
                seekDistance = 0;
            }
        }

        unregisterEvent(resultEvent);
    }

    @Override
    public void onBackPressed()
    {
        logEvent(AppearanceEvents.BACK_PRESSED);
        super.onBackPressed();
    }

    @OnClick(R.id.start_record)
    public void onStartRecordClick()
    {
        // Taps are ignored until the camera reports success, so recording cannot start on a camera
        // that failed or is still opening.
        if (!isCameraReady)
            return;

        if (isRecording)
        {
            isRecording = false;
            stopRecording();
            // Hiding the button after stopping prevents a second recording from this button while
            // the recorder finishes.
            startRecordButton.setVisibility(View.GONE);
        }
        else
        {
            isRecording = true;
            startRecording();
            startRecordButton.setImageResource(R.drawable.button_stop);
            backgroundView.setVisibility(View.GONE);
            howToImage.setVisibility(View.GONE);

            // The hint timer ends once the user actually starts recording.
            unregisterEvent(recordHintEvent);
            recordHintEvent = null;
        }
    }

    @OnClick(R.id.howto)
    public void onHowToClick()
    {
        // In playback the overlay is the one-time playback how-to, and dismissing it reveals the
        // scrub controls that the recording-finished handler kept hidden. Before recording, a tap
        // on the how-to image starts recording instead.
        if (isPlaybackMode)
        {
            howToImage.setVisibility(View.GONE);
            unregisterEvent(howToEvent);
            howToEvent = null;
            buttonsContainer.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
        }
        else if (!isRecording)
        {
            onStartRecordClick();
        }
    }

    @OnClick(R.id.preview_image)
    public void onPreviewImageClick()
    {
        // The image view lies under the overlay, so a tap on it dismisses the how-to only while
        // that overlay is visible.
        if (howToImage.getVisibility() == View.VISIBLE)
            onHowToClick();
    }

    @OnClick(R.id.preview)
    public void onPreviewClick()
    {
        onStartRecordClick();
    }

    @OnClick(R.id.button_back)
    public void onBackClick()
    {
        logEvent(AppearanceEvents.BACK_CLICK);
        finish();
    }

    @OnClick(R.id.button_feedback)
    public void onFeedbackClick()
    {
        FeedbackEmail settings = new FeedbackEmail(R.string.mirror_3d_feedback_email_subject, R.string.mirror_3d_feedback_email_body);
        UserActions.sendFeedback(this, MirrorApplication.getSettings().getFeedbackEmail(), settings);
        logEvent(AppearanceEvents.FEEDBACK_CLICK);
    }

    private void startRecording()
    {
        String filename = RecordingStorage.getNewRecordingPath(this);
        RecordingStorage.prepareRecordingFolder(this);
        preview.startRecording(filename);
        // previewEvent times the recording and is ended in stopRecording.
        previewEvent = registerEvent(AppearanceEvents.createRecordingEvent());
    }

    private void stopRecording()
    {
        preview.stopRecording();
        unregisterEvent(previewEvent);
        previewEvent = null;
    }

    @Override
    public void onPreviewStarted()
    {
    }

    @Override
    public void onCameraInitialized(boolean isSuccess)
    {
        if (isSuccess)
        {
            startRecordButton.setVisibility(View.VISIBLE);
            isCameraReady = true;
        }
        else
        {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so the only way past a failed camera is the exit
            // button, which finishes the activity.
            b.setCancelable(false);
            b.setTitle(R.string.camera_error_dialog_title);
            b.setMessage(R.string.camera_error_message);
            b.setPositiveButton(R.string.camera_error_dialog_exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            b.show();
        }

    }

    @Override
    public void onPreviewStopped()
    {
    }

    @Override
    public void onRecordingStarted(String filename)
    {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecorderEvents.RecordingFinishedEvent event)
    {
        // The preview is stopped, hidden and dropped; the null checks in onResume and onPause
        // depend on this to skip the camera during playback.
        preview.stopCamera();
        preview.setVisibility(View.GONE);
        preview = null;

        List<File> imageFiles = RecordingStorage.getRecordedFiles(this);
        previewImage.setSourceSize(event.size.getWidth(), event.size.getHeight());
        // Combines the recorded rotation with the current screen rotation and wraps the result
        // into 0..359; e.g. 270 + 90 = 360 becomes 0.
        previewImage.setImageRotation((event.rotation + getDisplayRotation()) % 360);
        previewImage.setRecordedFiles(imageFiles);
        previewImage.setVisibility(View.VISIBLE);

        AppSettings settings = MirrorApplication.getSettings();

        // The playback how-to is shown once because the setting is cleared at once. The scrub
        // controls stay hidden until onHowToClick dismisses the overlay.
        if (settings.shouldShowPlaybackHowTo())
        {
            settings.setShowPlaybackHowTo(false);
            howToImage.setVisibility(View.VISIBLE);
            howToImage.setImageResource(R.drawable.appearance_howto2);

            howToEvent = registerEvent(AppearanceEvents.createPlaybackHowToEvent());
        }
        else
        {
            buttonsContainer.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
        }

        // The seek bar's range equals the frame count, so a progress value is a frame index; a
        // null list gives a range of 0.
        seekBar.setMax(imageFiles != null ? imageFiles.size() : 0);
        startPlayback(imageFiles);

        resultEvent = registerEvent(AppearanceEvents.createPlaybackEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecorderEvents.FrameRecordedEvent event)
    {
        // Frames can still arrive after stopping, so the isRecording check below keeps a late
        // frame from toggling recording back on.
        recordedFrameCount++;

        // Recording stops by itself after 200 frames
        if (recordedFrameCount >= 200 && isRecording)
            onStartRecordClick();
    }

    @Override
    public void onFocusStarted()
    {
    }

    @Override
    public void onZoomChanged(float value)
    {
    }

    @Override
    public void onBrightnessChanged(float value)
    {
    }

    @Override
    public void onFocusFinished()
    {
    }

    private int getDisplayRotation()
    {
        // ROTATION_0 and any unlisted value keep the default of 0 degrees.
        int rotation = 0;
        final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        switch (display.getRotation())
        {
            case Surface.ROTATION_90: rotation = 90; break;
            case Surface.ROTATION_180: rotation = 180; break;
            case Surface.ROTATION_270: rotation = 270; break;
        }

        return rotation;
    }

    private void startPlayback(List<File> imageFiles)
    {
        // Playback mode is entered even when auto-play is not allowed; the user then moves between
        // frames only with the seek bar.
        isPlaybackMode = true;

        if (DeviceUtils.canAutoPlay(this))
        {
            playbackController = new FramePlayer(this, imageFiles.size(),
                    new FramePlayer.OnFrameListener()
            {
                @Override
                public void onFrame(int currentFrame)
                {
                    // Player ticks are ignored while the user drags, so they do not fight the
                    // drag; onStopTrackingTouch then moves the player to the dragged frame.
                    if (!isSeeking)
                    {
                        previewImage.showFrame(currentFrame);
                        seekBar.setProgress(currentFrame);
                    }
                }
            });

            playbackController.start();
        }
    }

    private Event registerEvent(Event event)
    {
        // Starts a timed event and returns it, so the caller can keep the handle and later pass it
        // to unregisterEvent.
        AppServices.getInstance().getUsageLogger().startTimedEvent(event);
        return event;
    }

    private void unregisterEvent(Event event)
    {
        // Null is ignored, so handles that were cleared or never started can be passed without
        // effect.
        if (event != null)
            AppServices.getInstance().getUsageLogger().endTimedEvent(event);
    }
    
    private void logEvent(Event event)
    {
        AppServices.getInstance().getUsageLogger().logEvent(event);
    }

    private void releaseEvents()
    {
        unregisterEvent(recordHintEvent);
        unregisterEvent(howToEvent);
        // Only howToEvent and resultEvent are cleared here; recordHintEvent and previewEvent keep
        // their handles.
        howToEvent = null;
        unregisterEvent(previewEvent);
        unregisterEvent(resultEvent);
        resultEvent = null;
    }
}
