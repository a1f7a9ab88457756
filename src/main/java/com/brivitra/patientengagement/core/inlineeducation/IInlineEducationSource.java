/*
 * Contract for items that offer inline education: whether a source exists, its education type,
 * search term and context ID.
 */
package com.brivitra.patientengagement.core.inlineeducation;

public interface IInlineEducationSource {

    boolean hasEducationSource();

    InlineEducationContextProvider.InlineEducationType getInlineEducationContext();

    String getInlineEducationSearchTerm();

    String getInlineEducationContextID();
}
