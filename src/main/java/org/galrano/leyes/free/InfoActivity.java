/*
 * Info menu screen. A MenuAdapter is filled with two header sections and six items, each item
 * carrying a numeric action id, and an InfoItemClickListener is attached to the list.
 * handleMenuItem maps those ids to actions: opening AboutActivity or ChangeLogActivity, or using
 * StoreLauncher to send feedback email, share the app, rate it or show more apps.
 */
package org.galrano.leyes.free;

import android.os.Bundle;
import android.widget.ListView;

import libs.faustoiocchi.utils.StoreLauncher;

import org.galrano.leyes.free.adapter.MenuAdapter;
import org.galrano.leyes.free.model.InfoItem;
import org.galrano.leyesvenezolanas.R;

public class InfoActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, R.layout.activity_info, true, false);

        // Obtenemos una referencia al ListView en donde vamos a añadir los items
        MenuAdapter adapter = new MenuAdapter(this);
        // The adapter is attached before it is filled; the items added below are shown through it.
        ListView menuListView = (ListView) findViewById(R.id.menu_listview);

        menuListView.setAdapter(adapter);
        menuListView.setOnItemClickListener(new InfoItemClickListener(this));

        //------------------------------

        adapter.addHeader(new InfoItem(
                App.getAppName()
        ));
        // The first argument is the action id that handleMenuItem dispatches on. List order does
        // not follow id order: "Lo Nuevo" uses 6 and comes fourth, and contact (5) precedes "Mis
        // Aplicaciones" (4).
        adapter.addItem(new InfoItem(
                        1,
                        R.drawable.acerca_de,
                        "Acerca de...",
                        "Lea acerca de " + App.getAppName()
                )
        );
        adapter.addItem(new InfoItem(
                        2,
                        R.drawable.calificar_me,
                        "Califíqueme",
                        "Califique a " + App.getAppName() + " en Google Play"
                )
        );
        adapter.addItem(new InfoItem(
                        3,
                        R.drawable.compartir_mail_me,
                        "Compárteme",
                        "Envíe " + App.getAppName() + " a sus amigos"
                )
        );
        adapter.addItem(new InfoItem(
                        6,
                        R.drawable.lo_nuevo,
                        "Lo Nuevo",
                        "Revise que hay de nuevo en esta versión"
                )
        );

        //-----------------------------

        adapter.addHeader(new InfoItem("Autor"));
        adapter.addItem(new InfoItem(
                        5,
                        R.drawable.contactar_me,
                        "Contáctenos",
                        "Envíenos sus comentarios"
                )
        );
        adapter.addItem(new InfoItem(
                        4,
                        R.drawable.mis_aplicaciones,
                        "Mis Aplicaciones",
                        "Revise las otras aplicaciones del mismo autor"
                )
        );
    }

    /**
     * Package-private so other classes in this package can call it. An id with no matching branch
     * does nothing.
     */
    void handleMenuItem(final int itemId) {
        if (itemId == 1) {
            openActivity(AboutActivity.class);
        } else if (itemId == 5) {
            // Opens an email to one fixed recipient, with a subject that includes the app name and
            // a null final argument.
            StoreLauncher.sendEmail(
                    this,
                    new String[]{"contact@lawapps.example"},
                    "Comentario/Reporte fallo/Sugerencia " + App.getAppName(),
                    null
            );
        } else if (itemId == 3) {
            // Shares text whose store link is built from App.getAppPackage(), so the link always
            // points at the running package.
            StoreLauncher.shareText(
                    this,
                    null,
                    App.getAppName(),
                    "Si eres usuario Android, y te interesa una buena aplicación, descarga desde Google Play la " +
                            "aplicación #LAWAPPS http://play.google.com/store/apps/details?id=" + App.getAppPackage()
            );
        } else if (itemId == 2) {
            StoreLauncher.rateApp(this);
        } else if (itemId == 4) {
            StoreLauncher.showMoreApps(this);
        } else if (itemId == 6) {
            openActivity(ChangeLogActivity.class);
        }
    }
}
