package com.c.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * Replacement for the rating dialog library: a Dialog with the title and a rating bar. A rating
 * under the threshold asks for a line of feedback and hands it to the listener; one at or above it
 * opens the app's store page. a_2 is its builder: a(title), a(threshold), a(listener), a() builds.
 */
public class b_2 extends Dialog {

    private b_2(final a_2 builder) {
        super(builder.context);
        setTitle(builder.title);
        final Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(16, 16, 16, 16);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        final EditText feedback = new EditText(context);
        feedback.setHint("Tell us what to improve");
        feedback.setVisibility(View.GONE);
        final Button send = new Button(context);
        send.setText("Send");
        send.setVisibility(View.GONE);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating < builder.threshold) {
                feedback.setVisibility(View.VISIBLE);
                send.setVisibility(View.VISIBLE);
            } else {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
                dismiss();
            }
        });
        send.setOnClickListener(v -> {
            if (builder.listener != null) builder.listener.a(feedback.getText().toString());
            dismiss();
        });
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(feedback);
        layout.addView(send);
        setContentView(layout);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public static class a_2 {

        private final Context context;
        private String title;
        private float threshold;
        private a_3 listener;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(String title) {
            this.title = title;
            return this;
        }

        public a_2 a(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public a_2 a(a_3 listener) {
            this.listener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }

        /** Receives the feedback written after a low rating. */
        public interface a_3 {
            void a(String feedback);
        }
    }
}
