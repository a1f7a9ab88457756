/*
 * Shows a list of country ISO codes as rows of localized name and flag. The constructor gives
 * ArrayAdapter the same list and row layout that getView reads, so positions in the two always
 * agree.
 */
package epic.mychart.android.library.prelogin;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.LocaleUtil;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final ArrayList<String> countries;

    public CountryAdapter(Context context, ArrayList<String> countries) {
        super(context, R.layout.wp_web_server_countries, countries);
        this.context = context;
        this.countries = countries;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused. Passing parent with
        // false applies the parent's layout parameters without attaching the row, which the
        // ListView does itself.
        View rowView = inflater.inflate(R.layout.wp_web_server_countries, parent, false);
        TextView countryLabel = (TextView) rowView.findViewById(R.id.wp_countryLabel);
        ImageView countryFlag = (ImageView) rowView.findViewById(R.id.wp_countryFlag);

        // The same ISO code drives both lookups, so the label and the flag always describe the
        // same country.
        String countryIso = countries.get(position);
        countryLabel.setText(LocaleUtil.getCountryName(countryIso));
        countryFlag.setImageResource(LocaleUtil.getFlagIconResource(countryIso));
        return rowView;
    }
}
