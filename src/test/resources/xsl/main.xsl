<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="cp:xsl/included.xsl"/>
  <xsl:template match="/">
    <result><xsl:call-template name="greeting"/></result>
  </xsl:template>
</xsl:stylesheet>
