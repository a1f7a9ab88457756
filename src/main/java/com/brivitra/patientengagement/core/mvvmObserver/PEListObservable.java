/*
 * Keeps its own copy of a list of elements and, after each changing call, tells every live binding
 * what changed through one of four channels: insert, delete, replace or change. Each changing
 * method takes a snapshot of the list, applies the change, and then passes the snapshot, the list
 * and the affected index range to each binding through performActionOnEachBinding. That method
 * first drops bindings whose observers are no longer allocated. A request that falls outside the
 * list is ignored and fires no event, and get and last return null instead of throwing.
 */
package com.brivitra.patientengagement.core.mvvmObserver;

import com.brivitra.patientengagement.core.model.PEIndexRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The observable list type that notifies its observers when a list of items is changed.
 */
public class PEListObservable<Element> extends PEObservable<PEListBinding<Element>> implements Iterable<Element> {

    /**
     * setList replaces this list outright, and every other changing method changes it in place.
     */
    private List<Element> _list;

    /**
     * Inits with a given list of element.
     * @param list the list of objects
     */
    public PEListObservable(List<Element> list) {
        // Because the list is copied, later changes to the caller's list do not reach this
        // observable and fire no events.
        _list = new ArrayList<>(list);
    }

    public void append(final Element element){
        appendList(new ArrayList<Element>(){{add(element);}});
    }

    public void appendList(final List<Element> list){
        // The snapshot is taken before addAll so the event can carry the old contents. The range
        // is built from the old size and the number of added items, for example 3 and 2 when two
        // items are appended to three.
        final List<Element> oldList = new ArrayList<>(_list);
        final PEIndexRange insertedRows = new PEIndexRange(_list.size(), list.size());

        _list.addAll(list);

        performActionOnEachBinding(new IAction<PEListBinding<Element>>() {
            @Override
            public void performAction(PEListBinding<Element> binding) {
                binding._insertDelegate.fire(new PEListBinding.PEInsertOutputs<>(oldList, _list, insertedRows));
            }
        });
    }

    /**
     * Binds a new observer
     * @param observer the observer that observes the change
     * @param event the call back which is triggered by the change
     * @param <ObserverType> type of the observer
     */
    public <ObserverType> void bind(ObserverType observer, IPEListEventListener<ObserverType, Element> event) {
        // storeBinding discards a binding with a null observer and replaces any existing binding
        // of the same observer, so binding the same observer twice leaves one callback.
        storeBinding(new PEListBinding<>(observer, event));
    }

    /**
     * Binds a new observer and fire an initial value
     * @param observer the observer that observes the change
     * @param event the call back which is triggered by the change
     * @param <ObserverType> type of the observer
     */
    public <ObserverType> void bindAndFire(ObserverType observer, IPEListEventListener<ObserverType, Element> event) {
        PEListBinding<Element> binding = new PEListBinding<>(observer, event);
        storeBinding(binding);

        // Only the new binding gets this initial change event. Its old list is null because there
        // was no earlier state, and other bindings are not notified.
        binding._changeDelegate.fire(new PEListBinding.PEChangeOutputs<Element>(null, _list));
    }

    /**
     * Returns the element at the specified position of the list
     * @param i the index of the element
     * @return the element at the specified position of the list, or null if the index is out of range
     */
    public Element get(int i) {
        // Unlike List.get, an index outside the list returns null, so a null result can mean a bad
        // index or a stored null element.
        if (i >= 0 && i < _list.size()) {
            return _list.get(i);
        } else {
            return null;
        }
    }

    /**
     * @return the backing list
     */
    public List<Element> getList() {
        // Changes made through this reference fire no events.
        return _list;
    }

    public void insert(final int index, final Element element){
        insertList(index, new ArrayList<Element>(){{add(element);}});
    }

    public void insertList(final int index, final List<Element> list){

        // The index must be below the size, so inserting at the end (index equal to size) or into
        // an empty list is ignored without an event; use appendList for those cases. For example,
        // with size 3, index 2 inserts but index 3 does nothing.
        if(index >= 0 && index < _list.size()){
            final List<Element> oldList = new ArrayList<>(_list);
            final PEIndexRange insertedRows = new PEIndexRange(index, list.size());

            _list.addAll(index, list);

            performActionOnEachBinding(new IAction<PEListBinding<Element>>() {
                @Override
                public void performAction(PEListBinding<Element> binding) {
                    binding._insertDelegate.fire(new PEListBinding.PEInsertOutputs<>(oldList, _list, insertedRows));
                }
            });
        }
    }

    // Java iterable implementation

    @Override
    public Iterator<Element> iterator() {
        // Removing items through this iterator changes the list without notifying any binding.
        return _list.iterator();
    }

    public Element last() {
        if(_list.size() == 0){
            return null;
        }
        return _list.get(_list.size() - 1);
    }

    public void removeAll(){
        final List<Element> oldList = new ArrayList<>(_list);
        // A delete event fires even when the list is already empty, with a range that starts at 0
        // and covers zero rows.
        final PEIndexRange deletedRows = new PEIndexRange(0, _list.size());

        _list.clear();

        performActionOnEachBinding(new IAction<PEListBinding<Element>>() {
            @Override
            public void performAction(PEListBinding<Element> binding) {
                binding._deleteDelegate.fire(new PEListBinding.PEDeleteOutputs<>(oldList, _list, deletedRows));
            }
        });
    }

    public void removeAt(final int index){
        // An index outside 0 to size-1 is ignored, and no event fires.
        if(index >= 0 && index < _list.size()){
            final List<Element> oldList = new ArrayList<>(_list);
            final PEIndexRange deletedRows = new PEIndexRange(index, 1);

            _list.remove(index);

            performActionOnEachBinding(new IAction<PEListBinding<Element>>() {
                @Override
                public void performAction(PEListBinding<Element> binding) {
                    binding._deleteDelegate.fire(new PEListBinding.PEDeleteOutputs<>(oldList, _list, deletedRows));
                }
            });
        }
    }

    public void removeFirst() {
        if(_list.size() == 0){
            return;
        }
        removeAt(0);
    }

    public void removeLast() {
        if(_list.size() == 0){
            return;
        }

        removeAt(_list.size() - 1);
    }

    public void removeRange(final PEIndexRange range) {
        // The range must lie inside the list; otherwise nothing is removed and no event fires.
        if(range.getLowerBound() >= 0 && range.getUpperBoundExclusive() <= _list.size()) {
            final List<Element> oldList = new ArrayList<>(_list);

            // Deleting from the highest index down keeps lower indices from shifting during the
            // loop. For a lower bound of 1 and an exclusive upper bound of 3, it removes index 2
            // and then index 1.
            for(int i = range.getUpperBoundExclusive() - 1; i >= range.getLowerBound(); i--){
                _list.remove(i);
            }

            performActionOnEachBinding(new IAction<PEListBinding<Element>>() {
                @Override
                public void performAction(PEListBinding<Element> binding) {
                    // The caller's own range object is passed on as the deleted rows.
                    binding._deleteDelegate.fire(
                            new PEListBinding.PEDeleteOutputs<>(oldList, _list, range));
                }
            });
        }
    }

    public void replace(final int index, final Element replacement){
        // An index outside the list makes a range that fails the bounds check in replaceRange, so
        // nothing is replaced.
        replaceRange(new PEIndexRange(index, 1), new ArrayList<Element>(){{
            add(replacement);
        }});
    }

    public void replaceRange(final PEIndexRange deleteRange, final List<Element> list){
        final List<Element> oldList = new ArrayList<>(_list);

        if(deleteRange.getLowerBound() >= 0 && deleteRange.getUpperBoundExclusive() <= _list.size()){
            // The inserted rows start where the deleted rows began and span the new list's size,
            // so the two counts can differ. For example, replacing indices 1 to 2 of [a,b,c,d]
            // with [x] gives [a,x,d], with one inserted row starting at 1.
            final PEIndexRange insertedRows = new PEIndexRange(deleteRange.getLowerBound(), list.size());

            for(int i = deleteRange.getUpperBoundExclusive() - 1; i >= deleteRange.getLowerBound(); i--){
                _list.remove(i);
            }

            // The items are inserted only after the removal loop, so they land at the lower bound
            // of the emptied span.
            _list.addAll(deleteRange.getLowerBound(), list);

            performActionOnEachBinding(new IAction<PEListBinding<Element>>() {
                @Override
                public void performAction(PEListBinding<Element> binding) {
                    binding._replaceDelegate.fire(
                            new PEListBinding.PEReplaceOutputs<>(oldList, _list, deleteRange, insertedRows));
                }
            });
        }
    }

    public void setList(List<Element> list){
        // No copy is needed here because _list is then pointed at a new copy, which leaves the
        // previous list unchanged as the event's old value.
        final List<Element> oldList = _list;
        _list = new ArrayList<>(list);

        performActionOnEachBinding(new IAction<PEListBinding<Element>>() {
            @Override
            public void performAction(PEListBinding<Element> binding) {
                // A whole-list change is reported with no row range, so observers get the old and
                // new lists rather than insert or delete indices.
                binding._changeDelegate.fire(new PEListBinding.PEChangeOutputs<Element>(oldList, _list));
            }
        });

    }

    public int size() {
        return _list.size();
    }
}
