/*
 * Creates QuestionFactory objects that need only an Android Context. create wraps a context
 * provider, and newInstance builds from a context directly. get reads the provider once and calls
 * newInstance, so each get returns a newly constructed QuestionFactory.
 */
package com.melveria.schedule.questions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionsFactory implements Factory<QuestionFactory> {
    private final Provider<Context> contextProvider;

    public QuestionsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static QuestionsFactory create(Provider<Context> contextProvider) {
        return new QuestionsFactory(contextProvider);
    }

    public static QuestionFactory newInstance(Context context) {
        return new QuestionFactory(context);
    }

    @Override
    public QuestionFactory get() {
        return newInstance(contextProvider.get());
    }
}
