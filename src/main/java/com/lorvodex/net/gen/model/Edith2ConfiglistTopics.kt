package com.lorvodex.net.gen.model

/**
 * A topic in a list: the same {id, link, name, page_id} object as Edith2ConfiglistTopicDTO.
 */
typealias Edith2ConfiglistTopics = Edith2ConfiglistTopicDTO
