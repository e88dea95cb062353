/*
 * A LinkedList-backed stack with a fixed capacity. The top is the list's first element, and
 * pushing onto a full stack drops the bottom element and returns it.
 */
package com.bralabex.wheateandtest.mvp.model;

import java.util.LinkedList;

public class SizedStack<E> {
    LinkedList<E> mList=new LinkedList<>();
    int ability;

    public SizedStack(int ability) {
        this.ability = ability;
    }

    public E push(E e) {
        E out = null;
        // Example with ability 2: pushing a and then b gives [b, a]; pushing c removes a, leaves
        // [c, b] and returns a. With ability 0 the first push calls removeLast on an empty list,
        // which throws NoSuchElementException.
        if (mList.size() == ability){
            out = mList.removeLast();
            mList.addFirst(e);
        }else{
            mList.addFirst(e);
        }

        return out;
    }

    public int getSize(){

        return mList.size();
    }

    /**
     * getTop and pop throw NoSuchElementException on an empty stack, so callers check isEmpty
     * first.
     */
    public E getTop(){
        return mList.getFirst();
    }

    public E get(int index) {
        return mList.get(index);
    }

    public E pop() {
        return mList.pop();
    }

    public void clear(){
        mList.clear();
    }

    public boolean isEmpty(){
        return mList.isEmpty();
    }

}
