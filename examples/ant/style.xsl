<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:param name="title" select="'none'"/>
  <xsl:template match="/doc">
    <xsl:value-of select="$title"/>
    <xsl:text>:</xsl:text>
    <xsl:for-each select="item">
      <xsl:value-of select="."/>
      <xsl:text>,</xsl:text>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
