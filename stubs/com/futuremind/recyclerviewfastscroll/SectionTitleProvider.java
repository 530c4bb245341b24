package com.futuremind.recyclerviewfastscroll;

/** Stand-in for the recyclerviewfastscroll library's SectionTitleProvider: an adapter names the section at a position. */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
