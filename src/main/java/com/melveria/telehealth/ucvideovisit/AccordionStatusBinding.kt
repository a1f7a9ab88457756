/*
 * Adds one accordion to the group per instruction item, in list order, from each item's title and
 * layout resources.
 */
package com.melveria.telehealth.ucvideovisit

import com.melveria.core.widgets.AccordionGroup
import com.melveria.telehealth.instructions.InstructionItem

fun bindAccordionStatuses(accordionGroup: AccordionGroup, accordionStatus: List<InstructionItem>) {
    for (item in accordionStatus) {
        accordionGroup.addAccordion(item.titleResId, item.layoutResId)
    }
}
