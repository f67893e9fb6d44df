/*
 * Horizontal indicator for a six-step flow, made of a progress bar and six step icons joined by
 * five lines, all inflated from view_step. Every constructor chains to the three-argument one,
 * which inflates the layout into this view and looks up the children once. setStep widens the bar
 * to step / v of the root's width through a ConstraintSet and resets every icon and line. It then
 * marks the steps before the current one as done and gives the current one its own drawable.
 */
package com.dalsavan.app.ui.regist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dalsavan.social.R;

public class StepView extends LinearLayout {
    // 进度线
    public final View progressView;
    // 所有步骤图标
    public final ImageView stepIcon1, stepIcon2, stepIcon3, stepIcon4, stepIcon5,
            stepIcon6;
    // 所有步骤线
    public final View stepLine2, stepLine3, stepLine4, stepLine5, stepLine6;

    public StepView(Context context) {
        // Code-only constructor; it passes null attributes down the chain.
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceAsColor")
    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout's children here, which is why
        // the findViewById calls below can find them.
        View.inflate(context, R.layout.view_step, this);

        stepIcon1 = findViewById(R.id.v_step1);
        stepIcon2 = findViewById(R.id.v_step2);
        stepIcon3 = findViewById(R.id.v_step3);
        stepIcon4 = findViewById(R.id.v_step4);
        stepIcon5 = findViewById(R.id.v_step5);
        stepIcon6 = findViewById(R.id.v_step6);

        stepLine2 = findViewById(R.id.v_step_line_2);
        stepLine3 = findViewById(R.id.v_step_line_3);
        stepLine4 = findViewById(R.id.v_step_line_4);
        stepLine5 = findViewById(R.id.v_step_line_5);
        stepLine6 = findViewById(R.id.v_step_line_6);

        progressView = findViewById(R.id.v_progress);
    }

    @SuppressLint("ResourceAsColor")
    public final void setStep(float v, int step) {
        // Returns early when the inflated layout lacks the first icon, before any constraint or
        // icon is touched.
        if (stepIcon1 == null) {
            return;
        }

        ConstraintLayout group = findViewById(R.id.cl_root);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(group); //先把group中的layout_constraint信息克隆到constraintSet中

        // Setting a width creates an entry for the bar when the cloned set has none, so the
        // lookups below find a constraint.
        if (constraintSet.getConstraint(R.id.v_progress) == null) {
            constraintSet.constrainWidth(R.id.v_progress, ConstraintSet.MATCH_CONSTRAINT);
        }
        ConstraintSet.Constraint constraint = constraintSet.getConstraint(R.id.v_progress);
        if (constraint != null) {
            ConstraintSet.Layout layoutParam = constraint.layout;
            // Pins the bar's start to the root's start and clears the other horizontal anchors (-1
            // means unset), so the bar grows from the start edge alone.
            layoutParam.startToStart = R.id.cl_root;
            layoutParam.startToEnd = -1;
            layoutParam.endToStart = -1;
            layoutParam.endToEnd = -1;
            layoutParam.leftToRight = -1;
        }
        // step is an int and v a float, so this is float division: v 6 and step 3 give 0.5, half
        // the root's width.
        constraintSet.getConstraint(R.id.v_progress).layout.widthPercent = step / v;
        constraintSet.applyTo(group); //再把constraintSet中的layout_constraint信息设置回ConstraintLayout中，使当前ConstraintLayout的约束失效


        // Every icon goes back to unselected, the selector image and a transparent background, so
        // nothing from a previous call survives.
        stepIcon1.setSelected(false);
        stepIcon2.setSelected(false);
        stepIcon3.setSelected(false);
        stepIcon4.setSelected(false);
        stepIcon5.setSelected(false);
        stepIcon6.setSelected(false);


        stepIcon1.setImageResource(R.drawable.selector_step_bg);
        stepIcon2.setImageResource(R.drawable.selector_step_bg);
        stepIcon3.setImageResource(R.drawable.selector_step_bg);
        stepIcon4.setImageResource(R.drawable.selector_step_bg);
        stepIcon5.setImageResource(R.drawable.selector_step_bg);
        stepIcon6.setImageResource(R.drawable.selector_step_bg);
        stepIcon1.setBackgroundResource(R.color.translate);
        stepIcon2.setBackgroundResource(R.color.translate);
        stepIcon3.setBackgroundResource(R.color.translate);
        stepIcon4.setBackgroundResource(R.color.translate);
        stepIcon5.setBackgroundResource(R.color.translate);
        stepIcon6.setBackgroundResource(R.color.translate);


        // Lines are reset the same way before the switch marks them again.
        stepLine2.setSelected(false);
        stepLine3.setSelected(false);
        stepLine4.setSelected(false);
        stepLine5.setSelected(false);
        stepLine6.setSelected(false);
        switch (step) {
            case 1:
                stepIcon1.setImageResource(R.color.translate);
                stepIcon1.setBackground(getContext().getDrawable(R.drawable.icon_step_current));
                break;

            case 2:
                stepIcon1.setSelected(true);
                stepIcon2.setSelected(true);
                stepIcon2.setImageResource(R.color.translate);
                stepIcon2.setBackground(getContext().getDrawable(R.drawable.icon_step_current));

                stepLine2.setSelected(true);
                break;
            case 3:
                stepIcon1.setSelected(true);
                stepIcon2.setSelected(true);
                stepIcon3.setImageResource(R.color.translate);
                stepIcon3.setBackground(getContext().getDrawable(R.drawable.icon_step_current));

                stepLine3.setSelected(true);
                stepLine2.setSelected(true);
                break;
            case 4:
                stepIcon1.setSelected(true);
                stepIcon2.setSelected(true);
                stepIcon3.setSelected(true);
                stepIcon4.setImageResource(R.color.translate);
                stepIcon4.setBackground(getContext().getDrawable(R.drawable.icon_step_current));

                stepLine4.setSelected(true);
                stepLine3.setSelected(true);
                stepLine2.setSelected(true);
                break;
            case 5:
                stepIcon1.setSelected(true);
                stepIcon2.setSelected(true);
                stepIcon3.setSelected(true);
                stepIcon4.setSelected(true);
                stepIcon5.setImageResource(R.color.translate);
                stepIcon5.setBackground(getContext().getDrawable(R.drawable.icon_step_current));

                stepLine5.setSelected(true);
                stepLine4.setSelected(true);
                stepLine3.setSelected(true);
                stepLine2.setSelected(true);
                break;
            case 6:
                stepIcon1.setSelected(true);
                stepIcon2.setSelected(true);
                stepIcon3.setSelected(true);
                stepIcon4.setSelected(true);
                stepIcon5.setSelected(true);
                stepIcon6.setImageResource(R.color.translate);
                stepIcon6.setBackground(getContext().getDrawable(R.drawable.icon_step_current));

                stepLine6.setSelected(true);
                stepLine5.setSelected(true);
                stepLine4.setSelected(true);
                stepLine3.setSelected(true);
                stepLine2.setSelected(true);
                break;
        }
    }

}
