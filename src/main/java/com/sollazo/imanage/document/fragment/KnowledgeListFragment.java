/*
 * Declares an empty fragment type on DocumentBaseFragment, with no added behaviour.
 */
package com.sollazo.imanage.document.fragment;

public class  KnowledgeListFragment extends DocumentBaseFragment{
}
