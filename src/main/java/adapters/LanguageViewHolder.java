/*
 * Finds the views of one language row and keeps them for binding: the flag, full name, short name,
 * selection mark and separator line. It sets no text, colors or listeners itself.
 */
package adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView flagImage;
    public final AppCompatTextView languageNameText;
    public final View lineView;
    public final AppCompatImageView selectedImage;
    public final AppCompatTextView shortNameText;

    public LanguageViewHolder(View view) {
        super(view);
        this.flagImage = (AppCompatImageView)view.findViewById(R.id.imgLanguage);
        this.languageNameText = (AppCompatTextView)view.findViewById(R.id.txtLanguageName);
        this.shortNameText = (AppCompatTextView)view.findViewById(R.id.txt_lan_shortname);
        // The selection mark is an image view found under the id radioSelected.
        this.selectedImage = (AppCompatImageView)view.findViewById(R.id.radioSelected);
        this.lineView = view.findViewById(R.id.viewLine);
    }
}
