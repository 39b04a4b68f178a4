// Stand-in for the chips library's ChipsView (not served by the registry): a row of chips, each removed by a tap unless indelible.
package com.doodle.android.chips;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doodle.android.chips.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChipsView extends LinearLayout {
    public abstract static class ChipValidator {
        public abstract boolean isValid(Contact contact);
    }

    /**
     * This stub has no text field, so onTextChanged and onInputNotRecognized are never called,
     * unlike the library's view, whose input field drives them.
     */
    public interface ChipsListener {
        void onChipAdded(Chip chip);

        void onChipDeleted(Chip chip);

        void onTextChanged(CharSequence text);

        boolean onInputNotRecognized(String text);
    }

    public class Chip {
        private final String label;
        private final Contact contact;
        private final boolean isIndelible;
        private final TextView view;

        Chip(String label, Contact contact, boolean isIndelible) {
            this.label = label;
            this.contact = contact;
            this.isIndelible = isIndelible;
            this.view = new TextView(getContext());
            view.setText(isIndelible ? label : label + "  \u00d7");
            view.setPadding(16, 8, 16, 8);
            view.setOnClickListener(v -> {
                if (!this.isIndelible) {
                    removeChip(this);
                }
            });
        }

        public Contact getContact() {
            return contact;
        }

        public TextView getView() {
            return view;
        }
    }

    private final List<Chip> chips = new ArrayList<>();
    private ChipValidator validator;
    private ChipsListener listener;

    public ChipsView(Context context) {
        super(context);
    }

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChipsValidator(ChipValidator validator) {
        this.validator = validator;
    }

    public void setChipsListener(ChipsListener listener) {
        this.listener = listener;
    }

    /**
     * avatarUri is ignored, so no chip shows a picture, unlike the library, which draws the avatar
     * in the chip.
     */
    public void addChip(String displayName, Uri avatarUri, Contact contact, boolean isIndelible) {
        if (validator != null && !validator.isValid(contact)) {
            return;
        }
        Chip chip = new Chip(displayName, contact, isIndelible);
        chips.add(chip);
        addView(chip.view);
        if (listener != null) {
            listener.onChipAdded(chip);
        }
    }

    public boolean hasChip(String displayName) {
        for (Chip chip : chips) {
            if (chip.contact != null && displayName.equals(chip.contact.getDisplayName())) {
                return true;
            }
        }
        return false;
    }

    public List<Chip> getChips() {
        return Collections.unmodifiableList(chips);
    }

    private void removeChip(Chip chip) {
        chips.remove(chip);
        removeView(chip.view);
        if (listener != null) {
            listener.onChipDeleted(chip);
        }
    }
}
