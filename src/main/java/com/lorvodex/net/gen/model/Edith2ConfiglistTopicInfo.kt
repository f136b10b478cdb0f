package com.lorvodex.net.gen.model

/**
 * A topic of an aside: the same {id, link, name, page_id} object as Edith2ConfiglistTopicDTO.
 */
typealias Edith2ConfiglistTopicInfo = Edith2ConfiglistTopicDTO
