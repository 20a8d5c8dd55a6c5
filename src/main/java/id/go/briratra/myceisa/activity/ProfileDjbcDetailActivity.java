package id.go.briratra.myceisa.activity;

/**
 * The same profile for one unit of the structure: its head, biodata and the units below it. The
 * unit comes from the official's row that was tapped (extra "kdUnitOrganisasi").
 */
public class ProfileDjbcDetailActivity extends ProfileDjbcActivity {

    @Override
    protected String kdUnit() {
        return getIntent().getStringExtra("kdUnitOrganisasi");
    }
}
