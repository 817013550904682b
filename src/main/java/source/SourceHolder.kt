/*
 * Holds one MediaInfoService, exposed as the read-only source property.
 */
package source

import mediainfo.MediaInfoService

class SourceHolder(val source: MediaInfoService)
