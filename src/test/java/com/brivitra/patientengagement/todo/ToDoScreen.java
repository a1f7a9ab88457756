package com.brivitra.patientengagement.todo;

import static com.brivitra.patientengagement.core.ui.ScreenSupport.shown;

import android.app.Application;
import android.view.View;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.ui.ScreenSupport;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import epic.mychart.android.library.components.ComponentActivity;

/** Test support of the to-do tests: dana's to-do as the component opens it, taps on what it shows, her stored to-do. */
public final class ToDoScreen {
    private ToDoScreen() {
    }

    /** Signs dana in and opens her to-do, once its tasks show. */
    public static View open() throws Exception {
        return openActivity().get().getWindow().getDecorView();
    }

    /** As {@link #open()}, with the controller of the to-do's activity, for results and its closing. */
    public static ActivityController<ComponentActivity> openActivity() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        Application app = TestSession.start();
        ActivityController<ComponentActivity> todo = Robolectric.buildActivity(ComponentActivity.class, ComponentActivity.createIntent(app,
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class)
                        .getToDoFragment(ScreenSupport.selfContext(), app, false)))
                .setup();
        View screen = todo.get().getWindow().getDecorView();
        TestSession.idleUntil(() -> shown(screen, "Water the plants"));
        return todo;
    }

    /** Taps the clickable view that shows the text, once it shows. */
    public static void tap(View screen, String text) throws Exception {
        View view = TestSession.idleUntil(() -> shown(screen, text));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Dana's to-do as the stand-in server keeps it. */
    public static JsonObject stored() throws Exception {
        return TestSession.server().data.object("components_home").getAsJsonObject("ToDo").getAsJsonObject("WPR-400");
    }
}
