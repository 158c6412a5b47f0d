/*
 * Shows one step of a feedback flow, either a list of question items or a free-text box, depending
 * on the kind of stage stored in the fragment's arguments. The host builds it through create and
 * must assign all three listener lambdas before the view is created, because onViewCreated calls
 * initViews, which calls onStageChangeListener in both branches. After that, the listeners report
 * item clicks, the stage kind and the typed text.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrolio.foundation.android.userinteraction.databinding.FragmentFeedbackBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialSharedAxis
import zenvetec.mobile.magnifier.R

internal class FeedbackFragment : Fragment(R.layout.fragment_feedback) {

    companion object {
        /**
         * Only the stage is stored here. Listeners assigned later are not kept in arguments, so
         * after recreation the host must set them again.
         */
        fun create(stage: TitledStage) = FeedbackFragment().apply {
            this.stage = stage
        }
    }

    /**
     * Rebinds on every access and throws if the view does not exist yet or is gone.
     */
    private val binding get() = FragmentFeedbackBinding.bind(requireView())

    /** Kept in the fragment's arguments, so it survives recreation. */
    private var stage: TitledStage
        get() = BundleCompat.getParcelable(requireArguments(), "stage", TitledStage::class.java)!!
        set(value) {
            // Replaces the whole arguments bundle, so any earlier arguments are dropped. Reading
            // stage before it is set fails on the !! in the getter.
            arguments = bundleOf("stage" to value)
        }

    /**
     * Receives whatever Int the QuestionAdapter passes on a click.
     */
    lateinit var onItemClickListener: (Int) -> Unit
    lateinit var onStageChangeListener: (Boolean) -> Unit
    lateinit var onMessageReadyListener: (String) -> Unit

    private fun configureTransitions() {
        // Moving forward uses the true axis direction (enter, exit) and moving back uses false
        // (reenter, return), all limited to the root view.
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).addTarget(R.id.root)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).addTarget(R.id.root)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).addTarget(R.id.root)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).addTarget(R.id.root)
    }

    private fun createUserFeedbackBg(): Drawable {
        val shapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(requireContext())
        // Converts 20 dp using the system density; for example, a density of 2.75 gives 55 px.
        val dpToPx = Resources.getSystem().displayMetrics.density * 20.0f
        shapeDrawable.setCornerSize(AbsoluteCornerSize(dpToPx))
        val fontsColor = requireContext()
        shapeDrawable.setStrokeWidth(fontsColor.resources.getDimension(R.dimen.redist_button_stroke_width))

        // Throws if the color resource cannot be resolved.
        val strokeColor = checkNotNull(ContextCompat.getColorStateList(fontsColor, R.color.redist_button_stroke))
        shapeDrawable.setStrokeColor(strokeColor)

        val fillColor = checkNotNull(ContextCompat.getColorStateList(fontsColor, R.color.redist_button_background))
        shapeDrawable.setFillColor(fillColor)

        return shapeDrawable
    }

    private fun initViews() {
        // A stage of any other type sets up no views and calls no listener.
        when (stage) {
            is QuizStage -> {
                // An explicit cast is needed because stage has a custom getter, so Kotlin cannot
                // smart-cast it.
                prepareQuestionState(stage as QuizStage)
            }

            is MessageStage -> {
                prepareInputStage(stage as MessageStage)
            }
        }
    }

    private fun prepareInputStage(stage: MessageStage) {
        binding.title.text = getString(stage.stageTitleRes)
        binding.userFeedback.background = createUserFeedbackBg()
        binding.userFeedback.visibility = View.VISIBLE
        // Sends the full text after every edit, including an empty string when the box is cleared.
        binding.userFeedback.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    onMessageReadyListener(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }
        )
        // Passes true for the message stage, while the quiz stage passes false.
        onStageChangeListener(true)
    }

    private fun prepareQuestionState(stage: QuizStage) {
        binding.title.text = getString(stage.stageTitleRes)
        with(binding.issues) {
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = QuestionAdapter(stage.quizTextItemsRes) { onItemClickListener(it) }
            layoutManager = LinearLayoutManager(context)
            visibility = View.VISIBLE
            // Disables item change animations.
            itemAnimator = null
        }
        onStageChangeListener(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transitions are set in onCreate so they exist before the fragment transaction animates.
        configureTransitions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
