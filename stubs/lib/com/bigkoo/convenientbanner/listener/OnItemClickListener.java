/*
 * Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo:convenientbanner, a library no
 * registry here serves): told the position of a tapped item.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
