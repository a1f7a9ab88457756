package com.brivitra.patientengagement.core.mvvmObserver;

import com.brivitra.patientengagement.core.model.PEIndexRange;

import java.util.List;

/**
 * Binding callbacks for a generic List ObservableList.
 */
public interface IPEListEventListener<ObserverType, Element>
{
    /**
     * Callback for a returned list change event.
     * @param observer The observer bound to the list.
     * @param oldList Original list before the change occurred.
     * @param newList New list after the change occurred.
     */
    void onChange(ObserverType observer, List<Element> oldList, List<Element> newList);

    /**
     * Callback for a returned list insert event.
     * @param observer The observer bound to the list.
     * @param oldList Original list before the insert occurred.
     * @param newList New list after the insert occurred.
     * @param insertedRows Range of indexes in which items were inserted.
     */
    void onInsert(ObserverType observer, List<Element> oldList, List<Element> newList, PEIndexRange insertedRows);

    /**
     * Callback for a returned list delete event.
     * @param observer The observer bound to the list.
     * @param oldList Original list before the delete occurred.
     * @param newList New list after the delete occurred.
     * @param deletedRows Range of indexes in which items were deleted.
     */
    void onDelete(ObserverType observer, List<Element> oldList, List<Element> newList, PEIndexRange deletedRows);

    /**
     * Callback for a returned list replace event.
     * @param observer The observer bound to the list.
     * @param oldList Original list before the replace occurred.
     * @param newList New list after the replace occurred.
     * @param deletedRows Range of indexes in which items were deleted.
     * @param insertedRows Range of indexes in which items were inserted.
     */
    void onReplace(ObserverType observer, List<Element> oldList, List<Element> newList, PEIndexRange deletedRows, PEIndexRange insertedRows);
}
