/*
 * Ties one weakly held observer to the four callbacks of an IPEListEventListener. The constructor
 * wraps each callback in its own PEDelegated. Firing _changeDelegate, _insertDelegate,
 * _deleteDelegate or _replaceDelegate with the matching outputs object unpacks its lists and index
 * ranges into onChange, onInsert, onDelete or onReplace. Once the observer has been collected,
 * firing does nothing. The nested outputs classes only carry data: each bundles one event's
 * arguments into the single value that PEDelegated.fire accepts.
 */
package com.brivitra.patientengagement.core.mvvmObserver;

import com.brivitra.patientengagement.core.model.PEIndexRange;

import java.util.List;

/**
 * Represents a link between an object and a delegate.
 */
@SuppressWarnings("unchecked")
final class PEListBinding<Element> extends PEBinding
{
    /**
     * There is one delegate per event kind, each typed to its own outputs class, so insert outputs
     * cannot be fired into the change callback. All four are final and are set once in the
     * constructor.
     */
    final PEDelegated<PEChangeOutputs<Element>> _changeDelegate;
    final PEDelegated<PEInsertOutputs<Element>> _insertDelegate;
    final PEDelegated<PEDeleteOutputs<Element>> _deleteDelegate;
    final PEDelegated<PEReplaceOutputs<Element>> _replaceDelegate;

    /**
     * Sole constructor.
     * @param observer The object observing the list.
     * @param eventListener Callbacks for the list's change, insert, delete and replace events.
     */
    <ObserverType> PEListBinding(final ObserverType observer, final IPEListEventListener<ObserverType, Element> eventListener)
    {
        // The base class keeps its own weak reference to the observer for containsObserver and
        // observerStillAllocated. Each delegate below makes a further weak reference of its own.
        super(observer);

        _changeDelegate = new PEDelegated<>();
        _changeDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, PEChangeOutputs<Element>>()
        {
            @Override
            public void onCallback(ObserverType observer, PEChangeOutputs<Element> outputs)
            {
                // Unlike PEChangeBinding, nothing checks outputs for null before its fields are
                // read, so each delegate here must be fired with a non-null outputs object.
                eventListener.onChange(observer, outputs._oldList, outputs._newList);
            }
        });

        _insertDelegate = new PEDelegated<>();
        _insertDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, PEInsertOutputs<Element>>()
        {
            @Override
            public void onCallback(ObserverType observer, PEInsertOutputs<Element> outputs)
            {
                eventListener.onInsert(observer, outputs._oldList, outputs._newList, outputs._insertedRows);
            }
        });

        _deleteDelegate = new PEDelegated<>();
        _deleteDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, PEDeleteOutputs<Element>>()
        {
            @Override
            public void onCallback(ObserverType observer, PEDeleteOutputs<Element> outputs)
            {
                eventListener.onDelete(observer, outputs._oldList, outputs._newList, outputs._deletedRows);
            }
        });

        _replaceDelegate = new PEDelegated<>();
        _replaceDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, PEReplaceOutputs<Element>>()
        {
            @Override
            public void onCallback(ObserverType observer, PEReplaceOutputs<Element> outputs)
            {
                // Deleted rows are passed before inserted rows, the same order as the onReplace
                // parameters and the PEReplaceOutputs constructor.
                eventListener.onReplace(observer, outputs._oldList, outputs._newList, outputs._deletedRows, outputs._insertedRows);
            }
        });
    }

    /**
     * Helper class for replaces to pass to various delegation calls
     */
    static class PEReplaceOutputs<Element>
    {
        List<Element> _oldList, _newList;
        PEIndexRange _insertedRows, _deletedRows;

        /**
         * Takes deletedRows before insertedRows, though the fields are declared the other way
         * round, so callers must follow the parameter order.
         */
        PEReplaceOutputs(List<Element> oldList, List<Element> newList, PEIndexRange deletedRows, PEIndexRange insertedRows)
        {
            this._oldList = oldList;
            this._newList = newList;
            this._insertedRows = insertedRows;
            this._deletedRows = deletedRows;
        }
    }

    /**
     * Helper class for deletes to pass to various delegation calls
     */
    static class PEDeleteOutputs<Element>
    {
        List<Element> _oldList, _newList;
        PEIndexRange _deletedRows;

        PEDeleteOutputs(List<Element> oldList, List<Element> newList, PEIndexRange deletedRows)
        {
            this._oldList = oldList;
            this._newList = newList;
            this._deletedRows = deletedRows;
        }
    }

    /**
     * Helper class for inserts to pass to various delegation calls
     */
    static class PEInsertOutputs<Element>
    {
        List<Element> _oldList, _newList;
        PEIndexRange _insertedRows;

        PEInsertOutputs(List<Element> oldList, List<Element> newList, PEIndexRange insertedRows)
        {
            this._oldList = oldList;
            this._newList = newList;
            this._insertedRows = insertedRows;
        }
    }

    /**
     * Helper class for changes to pass to various delegation calls
     */
    static class PEChangeOutputs<Element>
    {
        /**
         * Holds whole lists and no index range. It is a separate class from
         * PEChangeBinding.PEChangeOutputs, which carries single values.
         */
        List<Element> _oldList, _newList;

        PEChangeOutputs(List<Element> oldList, List<Element> newList)
        {
            this._oldList = oldList;
            this._newList = newList;
        }
    }

}
