/*
 * Makes the tapped language the only selection. It clears the flag on every LanguageModel in the
 * adapter's source list, sets the one at the stored position, records it as the owning
 * LanguageActivity's selectedLanguage, and redraws all rows.
 */
package adapters;

import android.view.View;

import app.calls.MultiItemAdapter;
import service.CallServiceHolder;

import com.mireria.icaller.LanguageActivity;
import com.mireria.icaller.item.LanguageModel;

import java.util.List;

public final class LanguageSelectListener implements View.OnClickListener {
    public final MultiItemAdapter adapter;
    public final int position;

    public LanguageSelectListener(MultiItemAdapter multiItemAdapter, int i) {
        this.adapter = multiItemAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // source must be a List of LanguageModel, and items must be a CallServiceHolder whose
        // owner is a LanguageActivity. Otherwise the casts throw ClassCastException.
        for (LanguageModel languageModel : (List<LanguageModel>) this.adapter.source) {
            languageModel.setSelected(false);
        }
        ((LanguageModel)((List)this.adapter.source).get(this.position)).setSelected(true);
        ((LanguageActivity) ((CallServiceHolder)this.adapter.items).owner).selectedLanguage = (LanguageModel)((List)this.adapter.source).get(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
