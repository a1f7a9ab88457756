/*
 * Keeps one LiveData per title ID and starts a detail request only the first time that ID is asked
 * for. Later calls with the same ID return the same LiveData, whichever overload made the first
 * call. load attaches the callbacks that post the book or report to the error listener set by
 * setErrorListener.
 */
package com.brivitra.patientengagement.education.book;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.education.EducationWebServiceLocator;
import com.brivitra.patientengagement.education.models.EducationBook;
import com.brivitra.patientengagement.education.models.EducationDetail;
import com.brivitra.patientengagement.education.titles.TitlesViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the book of an education title once per title for the life of this ViewModel; later
 * callers share the same result.
 */
public class BookViewModel extends ViewModel {
    /**
     * Keyed by title ID only, so a book first asked for through the encounter overload is reused
     * by the patient overload, and the other way round.
     */
    private final Map<String, MutableLiveData<EducationBook>> books = new HashMap<>();
    private TitlesViewModel.ErrorCallback errorListener;

    public void setErrorListener(TitlesViewModel.ErrorCallback listener) {
        this.errorListener = listener;
    }

    public LiveData<EducationBook> getBook(String titleId, EncounterContext encounterContext) {
        MutableLiveData<EducationBook> book = books.get(titleId);
        if (book == null) {
            book = new MutableLiveData<>();
            books.put(titleId, book);
            IPEEncounter encounter = encounterContext.getEncounter();
            // With no encounter, the empty LiveData is still cached, so later calls for this title
            // return it without starting a request.
            if (encounter != null) {
                load(book, EducationWebServiceLocator.getInstance().getEducationDetail(titleId, encounterContext,
                        encounter.getIdentifier(), encounter.getUniversalIdentifier()));
            }
        }
        return book;
    }

    public LiveData<EducationBook> getBook(String titleId, PatientContext patientContext) {
        MutableLiveData<EducationBook> book = books.get(titleId);
        if (book == null) {
            book = new MutableLiveData<>();
            books.put(titleId, book);
            load(book, EducationWebServiceLocator.getInstance().getEducationDetailForPatient(titleId, patientContext));
        }
        return book;
    }

    private void load(final MutableLiveData<EducationBook> book, IWebService<EducationDetail> request) {
        request.setCompleteListener(detail -> {
            // A response without a book counts as a failure and is reported with a null exception.
            if (detail != null && detail.getBook() != null) {
                // postValue lets the completion callback run on any thread; observers see the book
                // on the main thread.
                book.postValue(detail.getBook());
            } else if (errorListener != null) {
                errorListener.onError(null);
            }
        }).setErrorListener(e -> {
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }).run();
    }
}
